/*
 * Shapes images loaded by Glide: the bitmap is centre-cropped to the target size, then painted
 * through a rounded-rectangle path onto a bitmap from Glide's pool, so only the chosen corners are
 * cut. The radius and the four corner flags together form the cache identity in equals, hashCode
 * and updateDiskCacheKey, which Glide uses to reuse results.
 */
package com.android.xinlijiankang.common.utils.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

/**
 * Glide变换：居中裁剪后把选定的角切成半径为 radius(px) 的圆角；半径超过短边一半时按一半算（即圆形）。
 */
public class RoundedCornersTransform extends BitmapTransformation {
    /**
     * Class-name bytes that start the disk cache key, so other transforms with the same numbers
     * never share a key.
     */
    private static final byte[] ID_BYTES =
            RoundedCornersTransform.class.getName().getBytes(StandardCharsets.UTF_8);

    private final int radius;
    /**
     * All corners default to false, so until setNeedCorner is called the result is only
     * centre-cropped.
     */
    private boolean leftTop;
    private boolean rightTop;
    private boolean leftBottom;
    private boolean rightBottom;

    public RoundedCornersTransform(Context context, int radius) {
        this.radius = radius;
    }

    /**
     * 需要圆角的角
     */
    public void setNeedCorner(boolean leftTop, boolean rightTop, boolean leftBottom, boolean rightBottom) {
        // Call before the transform is handed to a request, since the flags are part of its cache
        // key.
        this.leftTop = leftTop;
        this.rightTop = rightTop;
        this.leftBottom = leftBottom;
        this.rightBottom = rightBottom;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap source = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        int width = source.getWidth();
        int height = source.getHeight();
        Bitmap result = pool.get(width, height, Bitmap.Config.ARGB_8888);
        // Lets the area outside the path count as transparent.
        result.setHasAlpha(true);

        // Example: radius 50 on an 80 by 60 bitmap gives min(50, 30) = 30, a full half-circle at
        // each chosen corner.
        float r = Math.min(radius, Math.min(width, height) / 2f);
        float lt = leftTop ? r : 0;
        float rt = rightTop ? r : 0;
        float rb = rightBottom ? r : 0;
        float lb = leftBottom ? r : 0;
        Path path = new Path();
        // Radii go clockwise from the top-left corner, x and y for each.
        path.addRoundRect(new RectF(0, 0, width, height), new float[]{lt, lt, rt, rt, rb, rb, lb, lb}, Path.Direction.CW);

        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setShader(new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
        new Canvas(result).drawPath(path, paint);
        return result;
    }

    private int cornerBits() {
        // Bits 1, 2, 4 and 8 stand for left-top, right-top, left-bottom and right-bottom; left-top
        // with right-bottom gives 9.
        return (leftTop ? 1 : 0) | (rightTop ? 2 : 0) | (leftBottom ? 4 : 0) | (rightBottom ? 8 : 0);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RoundedCornersTransform
                && ((RoundedCornersTransform) o).radius == radius
                && ((RoundedCornersTransform) o).cornerBits() == cornerBits();
    }

    @Override
    public int hashCode() {
        // The corner bits stay below 16, so radius * 16 + bits differs for each radius and corner
        // set.
        return RoundedCornersTransform.class.getName().hashCode() * 31 + radius * 16 + cornerBits();
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes: the radius, then the corner bits, each a big-endian int.
        messageDigest.update(ByteBuffer.allocate(8).putInt(radius).putInt(cornerBits()).array());
    }
}
