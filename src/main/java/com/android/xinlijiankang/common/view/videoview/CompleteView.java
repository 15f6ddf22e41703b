package com.android.xinlijiankang.common.view.videoview;

import android.content.Context;
import android.widget.LinearLayout;

import xyz.doikki.videocontroller.R;

/**
 * dkplayer-ui's CompleteView (shown when playback completes) with its replay area exposed.
 */
public class CompleteView extends xyz.doikki.videocontroller.component.CompleteView {
    /** The replay button area: the row holding the replay icon. */
    public final LinearLayout llReplay;

    public CompleteView(Context context) {
        super(context);
        llReplay = (LinearLayout) findViewById(R.id.iv_replay).getParent();
    }
}
