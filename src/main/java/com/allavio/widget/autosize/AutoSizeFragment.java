/*
 * A FrameLayout that keeps a width-to-height ratio, read from the widget_width_scale and
 * widget_height_scale attributes, by passing its measure specs to an AutoSizeHelper that calls
 * back with the corrected size. The layout measures normally first, then the helper may overwrite
 * the measured size through reMeasuredDimension.
 */
package com.allavio.widget.autosize;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.widget.R;

public class AutoSizeFragment extends FrameLayout implements IAutoSizeWidget.CallBackView {
    protected final AutoSizeHelper mAutoSizeHelper;

    public AutoSizeFragment(@NonNull Context context) {
        this(context, null);
    }

    public AutoSizeFragment(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeFragment(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeFragment, defStyleAttr, 0);
        mAutoSizeHelper = new AutoSizeHelper(context, this);
        mAutoSizeHelper.mPercentWidth   = ta.getInt(R.styleable.AutoSizeFragment_widget_width_scale, 0);
        mAutoSizeHelper.mPercentHeight  = ta.getInt(R.styleable.AutoSizeFragment_widget_height_scale, 0);
        // A valid ratio in XML turns code changes off; with none in XML, code may set one.
        mAutoSizeHelper.setCoverScale(!mAutoSizeHelper.isAvailableScale());
        ta.recycle();
    }

    /**
     * 设置View自适应的规则
     * @param width 用于设置View自适应的新宽度比
     * @param height 用于设置View自适应的新高度比
     */
    public void setSizeScale(int width, int height) {
        // Cover is forced on first, so here a call from code replaces even a ratio given in XML.
        mAutoSizeHelper.setCoverScale(true);
        mAutoSizeHelper.setSizeScale(width, height);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Must run after super.onMeasure so the size set by the helper is the one kept; children
        // keep the sizes they got from the original specs.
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
        mAutoSizeHelper.onSizeChanged(width, height, false);
    }

    public void reMeasureComplete(int mCurrentWidth, int mCurrentHeight, int mPercentWidth, int mPercentHeight) { }

    public void reMeasureViewBothMatch(int mCurrentWidth, int mCurrentHeight, int mPercentWidth, int mPercentHeight) { }

    public void reMeasureViewBothWarp(int mCurrentWidth, int mCurrentHeight, int mPercentWidth, int mPercentHeight) { }
}
