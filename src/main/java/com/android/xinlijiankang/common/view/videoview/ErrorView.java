package com.android.xinlijiankang.common.view.videoview;

import android.content.Context;

/**
 * dkplayer-ui's ErrorView, as the course player uses it.
 */
public class ErrorView extends xyz.doikki.videocontroller.component.ErrorView {
    public ErrorView(Context context) {
        super(context);
    }
}
