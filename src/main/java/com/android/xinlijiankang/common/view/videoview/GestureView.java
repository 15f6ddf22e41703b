package com.android.xinlijiankang.common.view.videoview;

import android.content.Context;

/**
 * dkplayer-ui's GestureView, as the course player uses it.
 */
public class GestureView extends xyz.doikki.videocontroller.component.GestureView {
    public GestureView(Context context) {
        super(context);
    }
}
