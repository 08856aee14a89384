/*
 * A Glide bitmap transformation: a positive radius rounds the corners, while zero or a negative
 * radius crops to a circle sized to the requested output. equals, hashCode and the disk cache key
 * all include the radius, so results with different radii are cached separately.
 */
package com.solrodor.image.loader.transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.security.MessageDigest;

/**
 * Crops a loaded image to a circle, or rounds its corners by the given radius.
 */
public class ImageTransform extends BitmapTransformation {
    private static final String ID = "com.solrodor.image.loader.transform.ImageTransform";
    private final int radius;

    /** A circle. */
    public ImageTransform() {
        this(0);
    }

    /** Corners rounded by radius pixels. */
    public ImageTransform(int radius) {
        this.radius = radius;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // Any radius of 0 or below picks the circle, so new ImageTransform(-5) also gives a
        // circle.
        return radius > 0 ? TransformationUtils.roundedCorners(pool, toTransform, radius)
                : TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof ImageTransform && ((ImageTransform) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID.getBytes(CHARSET));
        // The radius is written as four big-endian bytes after the ID, so radius 8 and radius 16
        // give different cache keys.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
