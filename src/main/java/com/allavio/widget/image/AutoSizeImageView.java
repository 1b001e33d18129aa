/*
 * An image view that passes its measure and size events to an AutoSizeHelper, which can remeasure
 * the view from width and height ratios and report back through reMeasuredDimension. The ratios
 * come from the widget_width_scale and widget_height_scale attributes, or from setSizeScale, which
 * first caps the height at mMaxHeightMultiple times the width. The remaining CallBackView hooks do
 * nothing here.
 */
package com.allavio.widget.image;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.allavio.widget.R;
import com.allavio.widget.autosize.AutoSizeHelper;
import com.allavio.widget.autosize.IAutoSizeWidget;
import com.allavio.widget.bg.BgImageView;
import com.allavio.widget.util.NumberUtils;

public class AutoSizeImageView extends BgImageView implements IAutoSizeWidget.CallBackView {
    /**
     * Zero disables the height cap in setSizeScale.
     */
    private float mMaxHeightMultiple = 0;
    protected AutoSizeHelper mAutoSizeHelper;

    public AutoSizeImageView(Context context) {
        this(context, null);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AutoSizeImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mAutoSizeHelper = new AutoSizeHelper(context, this);

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.AutoSizeImageView, defStyleAttr, 0);
        mAutoSizeHelper.mPercentWidth = a.getInt(R.styleable.AutoSizeImageView_widget_width_scale, 0);
        mAutoSizeHelper.mPercentHeight = a.getInt(R.styleable.AutoSizeImageView_widget_height_scale, 0);
        this.mMaxHeightMultiple = a.getFloat(R.styleable.AutoSizeImageView_widget_max_height_multiple, 0);
        // Runs after both ratios are read, and sets cover scale to the opposite of the helper's
        // isAvailableScale result.
        mAutoSizeHelper.setCoverScale(!mAutoSizeHelper.isAvailableScale());

        a.recycle();
    }

    @Override
    protected void initViews(Context context, AttributeSet attrs) {
        super.initViews(context, attrs);
    }

    public void setMaxHeightMultiple(float mMaxHeightMultiple) {
        this.mMaxHeightMultiple = mMaxHeightMultiple;
    }

    public void setCoverScale(boolean coverScale) {
        mAutoSizeHelper.setCoverScale(coverScale);
    }

    public void setSizeScale(int width, int height) {
        // Example: width 100, height 300 and a multiple of 2 give a ratio of 3, which is above the
        // cap, so height becomes 200 before it reaches the helper; a zero side or a zero multiple
        // skips the cap.
        if (mMaxHeightMultiple != 0 && width != 0 && height != 0) {
            float multiple = NumberUtils.divide(height, (float) width, 2);
            if (multiple > mMaxHeightMultiple) {
                height = (int) NumberUtils.multiply((float) width, mMaxHeightMultiple);
            }
        }
        mAutoSizeHelper.setSizeScale(width, height);
    }

    public void setLog(boolean log) {
        mAutoSizeHelper.setLog(log);
    }

    public void setCurrentMode(int currentMode) {
        mAutoSizeHelper.setCurrentMode(currentMode);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // super measures first so that the helper's remeasure can override the result through
        // reMeasuredDimension.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        mAutoSizeHelper.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        mAutoSizeHelper.onSizeChanged(w, h, true);
    }

    @Override
    public void reMeasureComplete(int widthMeasureSpec, int heightMeasureSpec, int widthSize, int heightSize) {

    }

    @Override
    public void reMeasuredDimension(int measuredWidth, int measuredHeight) {
        // Calls super's setMeasuredDimension, then passes the new measured size to the helper with
        // false, unlike onSizeChanged, which passes true.
        super.setMeasuredDimension(measuredWidth, measuredHeight);
        mAutoSizeHelper.onSizeChanged(getMeasuredWidth(), getMeasuredHeight(), false);
    }

    @Override
    public void reMeasureViewBothWarp(int widthMeasureSpec, int heightMeasureSpec, int widthSize, int heightSize) {

    }

    @Override
    public void reMeasureViewBothMatch(int widthMeasureSpec, int heightMeasureSpec, int widthSize, int heightSize) {

    }
}
