package com.android.xinlijiankang.common.view.banner.adapter;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * Page adapter for the app's Banner; the looping and position mapping come from the youth banner
 * 2.x adapter.
 */
public abstract class BannerAdapter<T, VH extends RecyclerView.ViewHolder>
        extends com.youth.banner.adapter.BannerAdapter<T, VH> {

    public BannerAdapter(List<T> datas) {
        super(datas);
    }
}
