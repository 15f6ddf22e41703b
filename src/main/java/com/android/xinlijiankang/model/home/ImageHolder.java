/*
 * Holds a RecyclerView item whose root view is itself the ImageView, cast directly in the
 * constructor.
 */
package com.android.xinlijiankang.model.home;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

public class ImageHolder extends RecyclerView.ViewHolder {
    public ImageView imageView;

    public ImageHolder(View view) {
        super(view);
        this.imageView = (ImageView) view;
    }
}
