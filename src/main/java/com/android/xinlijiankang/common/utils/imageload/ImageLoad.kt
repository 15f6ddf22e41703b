/*
 * Wraps Glide image requests behind a lazily created singleton reached through get(). Each load
 * builds its RequestOptions and then uses Glide.with(activity), which ties the request to that
 * activity's lifecycle and draws into the given ImageView. A null ImageView returns before any
 * request is made. clearCache empties Glide's memory cache through the application context and
 * then asks for garbage collection.
 */
package com.android.xinlijiankang.common.utils.imageload

import android.app.Activity
import android.content.Context
import android.widget.ImageView
import com.android.xinlijiankang.common.utils.ScreenUtils
import com.android.xinlijiankang.common.utils.image.RoundedCornersTransform
import com.bumptech.glide.Glide
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DecodeFormat
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.DrawableImageViewTarget
import java.lang.ref.WeakReference

class ImageLoad {

    companion object {
        fun get(): ImageLoad {
            return Inner.imageLoadHelper
        }
    }

    private object Inner {
        val imageLoadHelper = ImageLoad()
    }

    fun load(context: Activity, url: String?, image: ImageView?, holder: Int) {
        if (image == null) {
            return
        }
        // The holder drawable serves as both placeholder and error image. Glide prefers RGB_565
        // decoding, which uses 2 bytes per pixel instead of 4 for ARGB_8888 and has no alpha
        // channel.
        val options = RequestOptions().centerCrop()
                .placeholder(holder)
                .error(holder)
                .transform(CenterCrop())
                .format(DecodeFormat.PREFER_RGB_565)
                .priority(Priority.NORMAL)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)//图片只缓存最终的图片
        // The anonymous DrawableImageViewTarget subclass adds no overrides, so it behaves like the
        // plain target.
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(object : DrawableImageViewTarget(image) {
                })
    }

    fun loadCircle(context: Activity, holder: Int, url: String?, currentPriority: Priority, image: ImageView?) {
        if (image == null) {
            return
        }
        val transform = RoundedCornersTransform(context, ScreenUtils.dp2px(context, 100f))
        transform.setNeedCorner(true, true, true, true)
        // A caller-chosen priority lets some images move ahead of others in Glide's queue, and the
        // memory cache stays enabled.
        val options = RequestOptions()
                .placeholder(holder)
                .skipMemoryCache(false)
                .priority(currentPriority)
                .transform(transform)
        Glide.with(context)
                .load(url)
                .apply(options)
                .into(image)
    }


    fun clearCache(context: WeakReference<Context>) {
        Glide.get(context.get()!!.applicationContext).clearMemory()
        System.gc()
    }

    fun load(holder: Int, context: WeakReference<Context>, url: String, image: ImageView?, width: Int, height: Int) {

    }

    fun loadRound(context: WeakReference<Context>, url: String, image: ImageView?, width: Int, height: Int, round: Int) {

    }


}
