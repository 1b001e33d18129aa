package com.allavio.widget.image.transformation;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

/**
 * Rounds each corner of the image by its own radius, with an optional border along the rounded
 * outline. The radii may be changed until the transformation is used.
 */
public class SeniorRadiusBorderTransformation extends KeyTransformation {

    private float radiusLeftTop;
    private float radiusRightTop;
    private float radiusRightBottom;
    private float radiusLeftBottom;
    private float borderWidth;
    private int borderColor;

    public SeniorRadiusBorderTransformation() {
    }

    public SeniorRadiusBorderTransformation(float radius) {
        setRadius(radius, radius, radius, radius);
    }

    /**
     * @param radius      every corner's radius in px
     * @param borderWidth the border's width in px; 0 draws none
     * @param borderColor the border's colour
     */
    public SeniorRadiusBorderTransformation(float radius, float borderWidth, int borderColor) {
        this(radius);
        this.borderWidth = borderWidth;
        this.borderColor = borderColor;
    }

    /**
     * The radii in px, clockwise from the top left corner.
     */
    public SeniorRadiusBorderTransformation(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        setRadius(leftTop, rightTop, rightBottom, leftBottom);
    }

    /**
     * The radii in px, clockwise from the top left corner.
     */
    public void setRadius(float leftTop, float rightTop, float rightBottom, float leftBottom) {
        radiusLeftTop = leftTop;
        radiusRightTop = rightTop;
        radiusRightBottom = rightBottom;
        radiusLeftBottom = leftBottom;
    }

    public void setRadiusLeftTop(float radius) {
        radiusLeftTop = radius;
    }

    public void setRadiusRightTop(float radius) {
        radiusRightTop = radius;
    }

    public void setRadiusRightBottom(float radius) {
        radiusRightBottom = radius;
    }

    public void setRadiusLeftBottom(float radius) {
        radiusLeftBottom = radius;
    }

    /**
     * Ends the set-up; gives this transformation back.
     */
    public SeniorRadiusBorderTransformation build() {
        return this;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap rounded = TransformationUtils.roundedCorners(pool, toTransform, radiusLeftTop, radiusRightTop, radiusRightBottom, radiusLeftBottom);
        if (borderWidth > 0) {
            float half = borderWidth / 2f;
            RectF outline = new RectF(half, half, rounded.getWidth() - half, rounded.getHeight() - half);
            Path path = new Path();
            // The stroke runs half a border inside the edge, so its corners are that much smaller.
            float leftTop = Math.max(0, radiusLeftTop - half);
            float rightTop = Math.max(0, radiusRightTop - half);
            float rightBottom = Math.max(0, radiusRightBottom - half);
            float leftBottom = Math.max(0, radiusLeftBottom - half);
            path.addRoundRect(outline, new float[]{leftTop, leftTop, rightTop, rightTop,
                    rightBottom, rightBottom, leftBottom, leftBottom}, Path.Direction.CW);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(borderWidth);
            paint.setColor(borderColor);
            new Canvas(rounded).drawPath(path, paint);
        }
        return rounded;
    }

    @Override
    String key() {
        return "com.allavio.widget.image.transformation.SeniorRadiusBorderTransformation:" + radiusLeftTop + ":" + radiusRightTop
                + ":" + radiusRightBottom + ":" + radiusLeftBottom + ":" + borderWidth + ":" + borderColor;
    }
}
