/*
 * Adapts the banner library's ImageLoader to the app's ImageLoad loader, served as one instance
 * that is created lazily on the first getInstance call.
 */
package com.android.xinlijiankang.common.utils;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.android.xinlijiankang.common.utils.imageload.ImageLoad;
import com.youth.banner.loader.ImageLoader;

public class RoundImageLoader extends ImageLoader {
    private static RoundImageLoader roundImageLoader;

    public static RoundImageLoader getInstance() {
        if (null == roundImageLoader) {
            roundImageLoader = new RoundImageLoader();
        }
        return roundImageLoader;
    }

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {
        // Requires context to be an Activity and path to be a String; any other type makes the
        // casts throw ClassCastException.
        ImageLoad.Companion.get().load((Activity) context, (String) path, imageView, 0);
    }
}
