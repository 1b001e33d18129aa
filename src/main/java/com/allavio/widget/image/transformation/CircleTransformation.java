package com.allavio.widget.image.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Crops the image to a circle as wide as the smaller side of the target, with an optional ring
 * drawn on its edge.
 */
public class CircleTransformation extends KeyTransformation {

    private final float borderWidth;
    private final int borderColor;

    public CircleTransformation() {
        this(0, 0);
    }

    /**
     * @param borderWidth the ring's width in px; 0 draws none
     * @param borderColor the ring's colour
     */
    public CircleTransformation(float borderWidth, int borderColor) {
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        if (borderWidth > 0) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            float half = circle.getWidth() / 2f;
            new Canvas(circle).drawCircle(half, half, half - borderWidth / 2f, paint);
        }
        return circle;
    }

    @Override
    String key() {
        return "com.allavio.widget.image.transformation.CircleTransformation:" + borderWidth + ":" + borderColor;
    }
}
