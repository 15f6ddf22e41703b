package com.android.xinlijiankang.common.view.videoview;

import android.content.Context;
import android.widget.SeekBar;

import xyz.doikki.videocontroller.R;

/**
 * dkplayer-ui's VodControlView with its seek bar exposed and the video length it was last given.
 */
public class VodControlView extends xyz.doikki.videocontroller.component.VodControlView {
    public final SeekBar mVideoProgress;
    private int duration;

    public VodControlView(Context context) {
        super(context);
        mVideoProgress = findViewById(R.id.seekBar);
    }

    /** The video's length in ms, as the player last reported it. */
    public int getDuration() {
        return duration;
    }

    @Override
    public void setProgress(int duration, int position) {
        this.duration = duration;
        super.setProgress(duration, position);
    }
}
