package com.android.xinlijiankang.common.view.videoview;

import android.content.Context;

/**
 * dkplayer-ui's TitleView, as the course player uses it.
 */
public class TitleView extends xyz.doikki.videocontroller.component.TitleView {
    public TitleView(Context context) {
        super(context);
    }
}
