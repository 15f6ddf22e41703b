package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Stand-in for banner 1.x's ImageLoader (not served by any registry here; the served 2.x has no
 * loader package): only the member this app overrides. Loads one banner image into its view.
 */
public abstract class ImageLoader {
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
