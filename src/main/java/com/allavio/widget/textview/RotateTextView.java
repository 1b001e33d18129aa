/*
 * Draws its text rotated about the view's centre by a degree value. The value comes from the
 * rotate_text_degree attribute (45 when unset) or from setDegrees, which also redraws, and the
 * view is measured as a square.
 */
package com.allavio.widget.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.allavio.widget.R;

public class RotateTextView extends BaseTextView {
    private static final int DEFAULT_DEGREES = 45;
    private int mDegrees;

    public void setDegrees(int degrees) {
        mDegrees = degrees;
        this.invalidate();
    }

    public RotateTextView(Context context) {
        this(context, null);
    }

    public RotateTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RotateTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.RotateTextView);
        mDegrees = mTypedArray.getInteger(R.styleable.RotateTextView_rotate_text_degree, DEFAULT_DEGREES);
        mTypedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Uses the measured width for both sides, so the height follows the width whatever text is
        // set.
        setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Save and restore keep the translate and rotate from carrying over to anything drawn on
        // this canvas afterwards; the rotation pivots at half the width and half the height.
        canvas.save();
        canvas.translate(getCompoundPaddingLeft(), getExtendedPaddingTop());
        canvas.rotate(mDegrees, getWidth()/2.0f, getHeight()/2.0f);
        super.onDraw(canvas);
        canvas.restore();
    }
}
