package com.allavio.widget.image.transformation;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Crops the image to the given size, filling it, and rounds its corners.
 */
public class RoundedCornersTransformation extends KeyTransformation {

    private final int radius;
    private final int width;
    private final int height;

    /**
     * @param radius the corner radius in px
     * @param width  the picture's width in px
     * @param height the picture's height in px
     */
    public RoundedCornersTransformation(int radius, int width, int height) {
        this.radius = radius;
        this.width = width;
        this.height = height;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, width, height);
        return TransformationUtils.roundedCorners(pool, cropped, radius);
    }

    @Override
    String key() {
        return "com.allavio.widget.image.transformation.RoundedCornersTransformation:" + radius + ":" + width + ":" + height;
    }
}
