/*
 * A LinearLayout that keeps a width-to-height ratio from its widget_width_scale and
 * widget_height_scale attributes, letting an AutoSizeHelper adjust its measured size after normal
 * measuring. Within this class the ratio comes only from XML, as the helper is private and no
 * setter is offered.
 */
package com.allavio.widget.autosize;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.widget.R;

public class AutoSizeGroup extends LinearLayout implements IAutoSizeWidget.CallBackView {
    private final AutoSizeHelper mAutoSizeHelper;

    public AutoSizeGroup(@NonNull Context context) {
        this(context, null);
    }

    public AutoSizeGroup(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeGroup(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAutoSizeHelper = new AutoSizeHelper(context, this);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeGroup, defStyleAttr, 0);
        mAutoSizeHelper.mPercentWidth   = ta.getInt(R.styleable.AutoSizeGroup_widget_width_scale, 0);
        mAutoSizeHelper.mPercentHeight  = ta.getInt(R.styleable.AutoSizeGroup_widget_height_scale, 0);
        // With no ratio in XML both parts stay 0 and no resizing happens.
        mAutoSizeHelper.setCoverScale(!mAutoSizeHelper.isAvailableScale());
        ta.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Runs after the superclass so a size the helper sets through reMeasuredDimension
        // overrides the one just measured.
        mAutoSizeHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mAutoSizeHelper.onSizeChanged(w, h, true);
    }

    @Override
    public void reMeasuredDimension(int width, int height) {
        super.setMeasuredDimension(width, height);
        // Keeps the helper's stored size in step with the size just set.
        mAutoSizeHelper.onSizeChanged(width, height, false);
    }

    /**
     * Empty hooks the helper calls around each recompute; subclasses can override them.
     */
    public void reMeasureComplete(int mCurrentWidth, int mCurrentHeight, int mPercentWidth, int mPercentHeight) { }

    public void reMeasureViewBothMatch(int mCurrentWidth, int mCurrentHeight, int mPercentWidth, int mPercentHeight) { }

    public void reMeasureViewBothWarp(int mCurrentWidth, int mCurrentHeight, int mPercentWidth, int mPercentHeight) { }
}
