/*
 * Keeps a width-to-height ratio for a view and works out the side the parent leaves open. The
 * owning view passes each measure spec to onMeasure, which stores the offered sizes, classifies
 * the two spec modes and, when both ratio parts are non-zero, calls reMeasureViewSize. That method
 * computes the missing side and pushes the result back through the CallBackView, whose
 * reMeasuredDimension sets the measured size.
 */
package com.allavio.widget.autosize;

import android.content.Context;
import android.view.View;

import com.allavio.widget.util.NumberUtils;

@SuppressWarnings("unused")
public class AutoSizeHelper implements IAutoSizeWidget {

    private boolean isLog = false;

    public boolean mCoverScale = true; // 是否允许用代码设置的宽高比覆盖当前的宽高比
    public int mPercentWidth = 0;  // 控件的长度比，水平
    public int mPercentHeight = 0; // 控件的高度比，垂直
    public int mCurrentWidth = 0;
    public int mCurrentHeight = 0;
    /**
     * Starts as both sides adaptive; replaced on every measure unless setCurrentMode has pinned
     * it.
     */
    public int mCurrentMode = 4;
    public boolean mModeIsCustom = false;

    public final CallBackView onCallBackView;

    public AutoSizeHelper(Context context, CallBackView callBackView) {
        this.onCallBackView = callBackView;
    }

    public void setLog(boolean log) {
        isLog = log;
    }

    @Override
    public String toString() {
        return String.format(
                "比例宽：%s，比例高：%s，当前宽：%s，当前高：%s",
                String.valueOf(mPercentWidth),
                String.valueOf(mPercentHeight),
                String.valueOf(mCurrentWidth),
                String.valueOf(mCurrentHeight)
        );
    }

    @Override
    public boolean isAvailableScale() {
        return (mPercentWidth != 0 && mPercentHeight != 0);
    }

    /**
     * 指定是否允许用代码设置的宽高比覆盖当前的宽高比，为false时保持XML中定义的比例。
     *
     * @param coverScale 是否允许覆盖宽高比
     */
    @Override
    public void setCoverScale(boolean coverScale) {
        mCoverScale = coverScale;
    }

    /**
     * 设置View自适应的规则
     *
     * @param width  用于设置View自适应的比宽
     * @param height 用于设置View自适应的比高
     */
    @Override
    public void setSizeScale(int width, int height) {
        if (mCoverScale) {
            setSizeScaleValue(width, height);
            if (isAvailableScale()) {
                // Recomputes with the last stored size; the requestLayout below then starts a
                // fresh measure pass with real specs.
                reMeasureViewSize();
            }
            if (onCallBackView instanceof View) {
                ((View) onCallBackView).requestLayout();
            }
        }
    }

    public void setSizeScaleValue(int width, int height) {
        if (mCoverScale) {
            // Negative parts become 0, which makes the ratio unavailable and turns resizing off.
            mPercentWidth = Math.max(width, 0);
            mPercentHeight = Math.max(height, 0);
        }
    }

    public void setCurrentMode(int currentMode) {
        this.mCurrentMode = currentMode;
        // Pins the mode so later onMeasure calls stop deriving it from the specs; nothing here
        // resets the flag.
        this.mModeIsCustom = true;
    }

    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        mCurrentWidth = View.MeasureSpec.getSize(widthMeasureSpec);
        // Only spec sizes are stored, so an UNSPECIFIED side is kept with whatever size its spec
        // carries.
        mCurrentHeight = View.MeasureSpec.getSize(heightMeasureSpec);
        int mWidthMode = View.MeasureSpec.getMode(widthMeasureSpec);
        int mHeightMode = View.MeasureSpec.getMode(heightMeasureSpec);
        if(!mModeIsCustom){
            mCurrentMode = getSizeType(mWidthMode, mHeightMode);
        }
        if (isAvailableScale()) {
            reMeasureViewSize();
        }
    }

    public void onSizeChanged(int w, int h, boolean byOriginal) {
        mCurrentWidth = w;
        // The byOriginal flag makes no difference to what is stored.
        mCurrentHeight = h;
    }

    public final int getSizeType(int mWidthMode, int mHeightMode) {
        boolean mIsHeightExactly = View.MeasureSpec.EXACTLY == mHeightMode;
        boolean mIsWidthExactly = View.MeasureSpec.EXACTLY == mWidthMode;
        // AT_MOST and UNSPECIFIED both count as adaptive; only EXACTLY counts as fixed.
        if (mIsHeightExactly && !mIsWidthExactly) { //  高度确定，宽度自适应
            return IAutoSizeWidget.WIDTH_ADAPT_HEIGHT_EXACTLY;
        } else if (mIsWidthExactly && !mIsHeightExactly) { //  宽度确定，高度自适应
            return IAutoSizeWidget.WIDTH_EXACTLY_HEIGHT_ADAPT;
        } else if (mIsHeightExactly) {  // 两者都是确定好的
            return IAutoSizeWidget.WIDTH_EXACTLY_HEIGHT_EXACTLY;
        } else { // 两者都是自适应
            return IAutoSizeWidget.WIDTH_ADAPT_HEIGHT_ADAPT;
        }
    }

    public final double getHeightByWidth(int width, int height) {
        if (isAvailableScale()) {
            // For example, width 1080 with a 4:3 ratio gives 1080 * 3 / 4 = 810; with no valid
            // ratio the passed height comes back unchanged.
            return NumberUtils.divide(width * mPercentHeight, mPercentWidth, 2);
        } else {
            return height;
        }
    }

    public final double getWidthByHeight(int width, int height) {
        if (isAvailableScale()) {
            // Mirror of getHeightByWidth: height 600 with a 16:9 ratio gives 600 * 16 / 9, about
            // 1066.67, which is later rounded to 1067.
            return NumberUtils.divide(height * mPercentWidth, mPercentHeight, 2);
        } else {
            return width;
        }
    }

    public void reMeasureViewSize() {
        // Called before every recompute, whichever mode applies.
        onCallBackView.reMeasureComplete(mCurrentWidth, mCurrentHeight, mPercentWidth, mPercentHeight);
        switch (mCurrentMode) {
            case IAutoSizeWidget.WIDTH_EXACTLY_HEIGHT_ADAPT:// 宽度确定，高度自适应
                double heightByWidth = this.getHeightByWidth(mCurrentWidth, mCurrentHeight); // 计算出的高度可能是小数，四舍五入取整
                log("宽度确定：" + mCurrentWidth + "，计算高度：" + heightByWidth);
                // In AutoSizeView, AutoSizeGroup and AutoSizeFragment this callback also writes
                // the new size back into mCurrentWidth and mCurrentHeight.
                onCallBackView.reMeasuredDimension(mCurrentWidth, (int) Math.round(heightByWidth));
                break;
            case IAutoSizeWidget.WIDTH_ADAPT_HEIGHT_EXACTLY: //  高度确定，宽度自适应
                double widthByHeight = this.getWidthByHeight(mCurrentWidth, mCurrentHeight);
                log("高度确定：" + mCurrentHeight + "，计算宽度：" + widthByHeight);
                onCallBackView.reMeasuredDimension((int) Math.round(widthByHeight), mCurrentHeight);
                break;
            case IAutoSizeWidget.WIDTH_EXACTLY_HEIGHT_EXACTLY: // 宽高都不需要计算了啊
                log("宽高都不需要计算了：" + mCurrentWidth + ":" + mCurrentHeight);
                // With both sides fixed, or both adaptive below, the measured size is left alone
                // and only the hook is told.
                onCallBackView.reMeasureViewBothMatch(mCurrentWidth, mCurrentHeight , mPercentWidth, mPercentHeight);
                break;
            default:
                log("宽高都是自适应");
                onCallBackView.reMeasureViewBothWarp(mCurrentWidth, mCurrentHeight, mPercentWidth, mPercentHeight);
                break;
        }
    }

    public int getCurrentMode(){
        return mCurrentMode;
    }

    public int getCurrentWidth() {
        return mCurrentWidth;
    }

    public int getCurrentHeight() {
        return mCurrentHeight;
    }

    public int getPercentWidth() {
        return mPercentWidth;
    }

    public int getPercentHeight() {
        return mPercentHeight;
    }

    public boolean isCoverScale() {
        return mCoverScale;
    }

    public void log(String msg) { }
}
