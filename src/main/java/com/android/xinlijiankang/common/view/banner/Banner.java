package com.android.xinlijiankang.common.view.banner;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;

import com.android.xinlijiankang.common.view.banner.adapter.BannerAdapter;

/**
 * The app's banner: the youth banner 2.x carousel, bound to the app's BannerAdapter type.
 */
public class Banner<T, BA extends BannerAdapter<T, ? extends RecyclerView.ViewHolder>>
        extends com.youth.banner.Banner<T, BA> {

    public Banner(Context context) {
        super(context);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Banner(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
