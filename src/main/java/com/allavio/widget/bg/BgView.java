/*
 * A plain View whose background is a rounded, optionally stroked drawable built by a
 * BackGroundHelper from styled attributes obtained with the BgView styleable.
 */
package com.allavio.widget.bg;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.widget.R;

public class BgView extends View {
    private final BackGroundHelper mBackGroundHelper = new BackGroundHelper();

    public BgView(Context context) {
        this(context, null);
    }

    public BgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs);
    }

    /**
     * This is called from the constructor, so an override runs before a subclass's field
     * initializers; the BgView typed array goes to initImageAttribute, which reads and recycles
     * it.
     */
    protected void initViews(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.BgView);
        mBackGroundHelper.initImageAttribute(context, typedArray);
        mBackGroundHelper.setBackground(this);
    }

    /**
     * 设置背景颜色和圆角
     */
    public void setBackground(int bgColor, int strokeColor, int strokeWidth, float radius) {
        // Replaces the background at once without updating the helper's stored values.
        mBackGroundHelper.setBackground(this, bgColor, strokeColor, strokeWidth, radius);
    }

    /**
     * 设置背景颜色和圆角
     */
    public void setBackground(int bgColor, int strokeColor, int strokeWidth, float[] radius) {
        mBackGroundHelper.setBackground(this, bgColor, strokeColor, strokeWidth, radius);
    }
}
