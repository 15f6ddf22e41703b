/*
 * Adapts PictureSelector's image-loading calls to Glide, so the picker's previews, grid thumbnails
 * and album covers all load through Glide.
 */
package com.android.xinlijiankang.common.utils;

import android.content.Context;
import android.widget.ImageView;

import com.android.xinlijiankang.R;
import com.bumptech.glide.Glide;
import com.luck.picture.lib.engine.ImageEngine;

/**
 * PictureSelector 的图片加载，用 Glide
 */
public class GlideEngine implements ImageEngine {
    /**
     * Pixel size the album covers and grid thumbnails are decoded at.
     */
    private static final int THUMB_SIZE = 200;

    /**
     * Created on the first call to createGlideEngine and shared after that; the engine holds no
     * state of its own.
     */
    private static GlideEngine instance;

    private GlideEngine() {
    }

    public static GlideEngine createGlideEngine() {
        if (instance == null) {
            instance = new GlideEngine();
        }
        return instance;
    }

    @Override
    public void loadImage(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    @Override
    public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
        // override caps the decoded size at the picker's maximum, keeping memory down for large
        // images.
        Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
    }

    @Override
    public void loadAlbumCover(Context context, String url, ImageView imageView) {
        loadGridImage(context, url, imageView);
    }

    @Override
    public void loadGridImage(Context context, String url, ImageView imageView) {
        // Decoding at a fixed 200 by 200 and centre-cropping keeps every grid cell square and
        // small; the placeholder shows until the load finishes.
        Glide.with(context).load(url)
                .override(THUMB_SIZE, THUMB_SIZE)
                .centerCrop()
                .placeholder(R.drawable.ps_image_placeholder)
                .into(imageView);
    }

    @Override
    public void pauseRequests(Context context) {
        // Pauses the requests of this context's Glide RequestManager until resumeRequests is
        // called with the same context.
        Glide.with(context).pauseRequests();
    }

    @Override
    public void resumeRequests(Context context) {
        Glide.with(context).resumeRequests();
    }
}
