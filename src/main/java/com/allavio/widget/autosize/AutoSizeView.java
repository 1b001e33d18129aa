/*
 * A plain View that keeps a width-to-height ratio from its widget_width_scale and
 * widget_height_scale attributes, measuring normally and then letting an AutoSizeHelper replace
 * the measured size through reMeasuredDimension. Within this class the ratio comes only from XML.
 */
package com.allavio.widget.autosize;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.allavio.widget.R;

public class AutoSizeView extends View implements IAutoSizeWidget.CallBackView {
    private final AutoSizeHelper mAutoSizeHelper;
    public AutoSizeView(Context context) {
        this(context, null);
    }

    public AutoSizeView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeView, defStyleAttr, 0);
        mAutoSizeHelper = new AutoSizeHelper(context, this);
        mAutoSizeHelper.mPercentWidth   = ta.getInt(R.styleable.AutoSizeView_widget_width_scale, 0);
        mAutoSizeHelper.mPercentHeight  = ta.getInt(R.styleable.AutoSizeView_widget_height_scale, 0);
        // Cover is on only when XML gave no valid ratio.
        mAutoSizeHelper.setCoverScale(!mAutoSizeHelper.isAvailableScale());
        ta.recycle();
    }


    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Must follow super.onMeasure, which for a View gives the spec size under both EXACTLY and
        // AT_MOST, so the helper's size is the one kept.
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
        // Also refreshes the helper's stored size so a later recompute starts from it.
        mAutoSizeHelper.onSizeChanged(width, height, false);
    }

    /**
     * Empty hooks for subclasses; the helper calls this before each recompute and one of the next
     * two when no side needs computing.
     */
    public void reMeasureComplete(int mCurrentWidth, int mCurrentHeight, int mPercentWidth, int mPercentHeight) { }

    public void reMeasureViewBothMatch(int mCurrentWidth, int mCurrentHeight, int mPercentWidth, int mPercentHeight) { }

    public void reMeasureViewBothWarp(int mCurrentWidth, int mCurrentHeight, int mPercentWidth, int mPercentHeight) { }

}
