/*
 * Reads fill color, stroke color, stroke width and corner radii from a widget's styled attributes
 * and turns them into a rounded-rectangle GradientDrawable set as a view's background. Each widget
 * owns one instance and calls it in a fixed order: first the init method matching its styleable,
 * which fills the fields and recycles the TypedArray, then setBackground(View), which builds the
 * drawable from those fields. The overloads taking explicit values build a drawable directly and
 * neither read nor change the stored fields.
 */
package com.allavio.widget.bg;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.view.View;

import com.allavio.widget.R;

public class BackGroundHelper {
    /**
     * Fill color as ARGB; it stays 0x00000000 when no bt_bg_color is given, and
     * setBackground(View) treats that value as no fill.
     */
    private int mBgColor = 0x00000000;
    private int mStrokeColor = 0x00000000;
    /**
     * Stroke width in pixels; every init method resets it to 0 when the attribute is absent, and 0
     * means no border is drawn.
     */
    private int mStrokeWidth = 0;

    /**
     * Corner radii as x/y pairs in the order GradientDrawable.setCornerRadii expects (top-left,
     * top-right, bottom-right, bottom-left), with both values of a pair equal so each corner is
     * circular.
     */
    private final float[] mRadius = new float[8];

    /**
     * Reads the BgImageView styleable indices and then recycles typedArray, so the caller must not
     * touch the array after this returns.
     */
    public void initImageAttribute(Context context, TypedArray typedArray) {
        mBgColor = typedArray.getColor(R.styleable.BgImageView_bt_bg_color, mBgColor);
        mStrokeColor = typedArray.getColor(R.styleable.BgImageView_bt_stroke_color, mStrokeColor);
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.BgImageView_bt_stroke_width, 0);
        // Each per-corner attribute falls back to bt_round_corner, which falls back to 0; e.g.
        // bt_round_corner=8px with bt_round_corner_top_left=16px gives mRadius
        // {16,16,8,8,8,8,8,8}.
        int roundCorner = typedArray.getDimensionPixelSize(R.styleable.BgImageView_bt_round_corner, 0);
        int roundCornerTopLeft = typedArray.getDimensionPixelSize(R.styleable.BgImageView_bt_round_corner_top_left, roundCorner);
        int roundCornerTopRight = typedArray.getDimensionPixelSize(R.styleable.BgImageView_bt_round_corner_top_right, roundCorner);
        int roundCornerBottomLeft = typedArray.getDimensionPixelSize(R.styleable.BgImageView_bt_round_corner_bottom_left, roundCorner);
        int roundCornerBottomRight = typedArray.getDimensionPixelSize(R.styleable.BgImageView_bt_round_corner_bottom_right, roundCorner);
        mRadius[0] = mRadius[1] = roundCornerTopLeft;
        mRadius[2] = mRadius[3] = roundCornerTopRight;
        // Bottom-right is written before bottom-left to follow setCornerRadii's clockwise order,
        // not the order the locals were read.
        mRadius[4] = mRadius[5] = roundCornerBottomRight;
        mRadius[6] = mRadius[7] = roundCornerBottomLeft;

        typedArray.recycle();
    }

    /**
     * Same parsing and recycling as initImageAttribute, against the BaseTextView styleable
     * indices.
     */
    public void initTextAttribute(Context context, TypedArray typedArray) {
        mBgColor = typedArray.getColor(R.styleable.BaseTextView_bt_bg_color, mBgColor);
        mStrokeColor = typedArray.getColor(R.styleable.BaseTextView_bt_stroke_color, mStrokeColor);
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.BaseTextView_bt_stroke_width, 0);
        int roundCorner = typedArray.getDimensionPixelSize(R.styleable.BaseTextView_bt_round_corner, 0);
        int roundCornerTopLeft = typedArray.getDimensionPixelSize(R.styleable.BaseTextView_bt_round_corner_top_left, roundCorner);
        int roundCornerTopRight = typedArray.getDimensionPixelSize(R.styleable.BaseTextView_bt_round_corner_top_right, roundCorner);
        int roundCornerBottomLeft = typedArray.getDimensionPixelSize(R.styleable.BaseTextView_bt_round_corner_bottom_left, roundCorner);
        int roundCornerBottomRight = typedArray.getDimensionPixelSize(R.styleable.BaseTextView_bt_round_corner_bottom_right, roundCorner);
        mRadius[0] = mRadius[1] = roundCornerTopLeft;
        mRadius[2] = mRadius[3] = roundCornerTopRight;
        mRadius[4] = mRadius[5] = roundCornerBottomRight;
        mRadius[6] = mRadius[7] = roundCornerBottomLeft;

        typedArray.recycle();
    }

    /**
     * Same parsing and recycling as initImageAttribute, against the BgLinearLayout styleable
     * indices.
     */
    public void initLinearAttribute(Context context, TypedArray typedArray) {
        mBgColor = typedArray.getColor(R.styleable.BgLinearLayout_bt_bg_color, mBgColor);
        mStrokeColor = typedArray.getColor(R.styleable.BgLinearLayout_bt_stroke_color, mStrokeColor);
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.BgLinearLayout_bt_stroke_width, 0);
        int roundCorner = typedArray.getDimensionPixelSize(R.styleable.BgLinearLayout_bt_round_corner, 0);
        int roundCornerTopLeft = typedArray.getDimensionPixelSize(R.styleable.BgLinearLayout_bt_round_corner_top_left, roundCorner);
        int roundCornerTopRight = typedArray.getDimensionPixelSize(R.styleable.BgLinearLayout_bt_round_corner_top_right, roundCorner);
        int roundCornerBottomLeft = typedArray.getDimensionPixelSize(R.styleable.BgLinearLayout_bt_round_corner_bottom_left, roundCorner);
        int roundCornerBottomRight = typedArray.getDimensionPixelSize(R.styleable.BgLinearLayout_bt_round_corner_bottom_right, roundCorner);
        mRadius[0] = mRadius[1] = roundCornerTopLeft;
        mRadius[2] = mRadius[3] = roundCornerTopRight;
        mRadius[4] = mRadius[5] = roundCornerBottomRight;
        mRadius[6] = mRadius[7] = roundCornerBottomLeft;

        typedArray.recycle();
    }

    /**
     * Same parsing and recycling as initImageAttribute, against the BgFrameLayout styleable
     * indices.
     */
    public void initFrameAttribute(Context context, TypedArray typedArray) {
        mBgColor = typedArray.getColor(R.styleable.BgFrameLayout_bt_bg_color, mBgColor);
        mStrokeColor = typedArray.getColor(R.styleable.BgFrameLayout_bt_stroke_color, mStrokeColor);
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.BgFrameLayout_bt_stroke_width, 0);
        int roundCorner = typedArray.getDimensionPixelSize(R.styleable.BgFrameLayout_bt_round_corner, 0);
        int roundCornerTopLeft = typedArray.getDimensionPixelSize(R.styleable.BgFrameLayout_bt_round_corner_top_left, roundCorner);
        int roundCornerTopRight = typedArray.getDimensionPixelSize(R.styleable.BgFrameLayout_bt_round_corner_top_right, roundCorner);
        int roundCornerBottomLeft = typedArray.getDimensionPixelSize(R.styleable.BgFrameLayout_bt_round_corner_bottom_left, roundCorner);
        int roundCornerBottomRight = typedArray.getDimensionPixelSize(R.styleable.BgFrameLayout_bt_round_corner_bottom_right, roundCorner);
        mRadius[0] = mRadius[1] = roundCornerTopLeft;
        mRadius[2] = mRadius[3] = roundCornerTopRight;
        mRadius[4] = mRadius[5] = roundCornerBottomRight;
        mRadius[6] = mRadius[7] = roundCornerBottomLeft;

        typedArray.recycle();
    }

    /**
     * Same parsing and recycling as initImageAttribute, against the BgEditText styleable indices.
     */
    public void initEditTextAttribute(Context context, TypedArray typedArray) {
        mBgColor = typedArray.getColor(R.styleable.BgEditText_bt_bg_color, mBgColor);
        mStrokeColor = typedArray.getColor(R.styleable.BgEditText_bt_stroke_color, mStrokeColor);
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.BgEditText_bt_stroke_width, 0);
        int roundCorner = typedArray.getDimensionPixelSize(R.styleable.BgEditText_bt_round_corner, 0);
        int roundCornerTopLeft = typedArray.getDimensionPixelSize(R.styleable.BgEditText_bt_round_corner_top_left, roundCorner);
        int roundCornerTopRight = typedArray.getDimensionPixelSize(R.styleable.BgEditText_bt_round_corner_top_right, roundCorner);
        int roundCornerBottomLeft = typedArray.getDimensionPixelSize(R.styleable.BgEditText_bt_round_corner_bottom_left, roundCorner);
        int roundCornerBottomRight = typedArray.getDimensionPixelSize(R.styleable.BgEditText_bt_round_corner_bottom_right, roundCorner);
        mRadius[0] = mRadius[1] = roundCornerTopLeft;
        mRadius[2] = mRadius[3] = roundCornerTopRight;
        mRadius[4] = mRadius[5] = roundCornerBottomRight;
        mRadius[6] = mRadius[7] = roundCornerBottomLeft;

        typedArray.recycle();
    }

    /**
     * 设置背景颜色和圆角
     */
    public void setBackground(View view) {
        // Does nothing when the fill is exactly 0x00000000 and there is no stroke, so the view
        // keeps its existing background; a color such as 0x00FFFFFF is not equal to 0 and still
        // produces a drawable.
        if (mBgColor != 0x00000000 || mStrokeWidth > 0) {
            setBackground(view, mBgColor, mStrokeColor, mStrokeWidth, mRadius);
        }
    }

    /**
     * Uses one radius for all four corners and always replaces the view's background, with no
     * transparency check.
     */
    public void setBackground(View view, int bgColor, int strokeColor, int strokeWidth, float radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadius(radius);

        gradientDrawable.setColor(bgColor);
        // A width of 0 or less skips setStroke, so no border is drawn and strokeColor is ignored.
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }

        view.setBackground(gradientDrawable);
    }

    /**
     * radius needs at least eight values in the same pair order as mRadius; this also always
     * replaces the view's background.
     */
    public void setBackground(View view, int bgColor, int strokeColor, int strokeWidth, float[] radius) {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        gradientDrawable.setCornerRadii(radius);

        gradientDrawable.setColor(bgColor);
        if (strokeWidth > 0) {
            gradientDrawable.setStroke(strokeWidth, strokeColor);
        }

        view.setBackground(gradientDrawable);
    }

}
