package com.android.xinlijiankang.common.view.videoview;

import android.content.Context;

/**
 * dkplayer-ui's PrepareView, as the course player uses it.
 */
public class PrepareView extends xyz.doikki.videocontroller.component.PrepareView {
    public PrepareView(Context context) {
        super(context);
    }
}
