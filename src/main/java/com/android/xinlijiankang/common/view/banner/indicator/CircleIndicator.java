package com.android.xinlijiankang.common.view.banner.indicator;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Dot indicator for the app's Banner (the youth banner 2.x one).
 */
public class CircleIndicator extends com.youth.banner.indicator.CircleIndicator {

    public CircleIndicator(Context context) {
        super(context);
    }

    public CircleIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CircleIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
