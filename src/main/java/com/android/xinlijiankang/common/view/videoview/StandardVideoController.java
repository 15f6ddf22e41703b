package com.android.xinlijiankang.common.view.videoview;

import android.content.Context;

/**
 * The player's controller: dkplayer-ui's standard controller, to which the screen adds the
 * components of this package.
 */
public class StandardVideoController extends xyz.doikki.videocontroller.StandardVideoController {
    public StandardVideoController(Context context) {
        super(context);
    }
}
