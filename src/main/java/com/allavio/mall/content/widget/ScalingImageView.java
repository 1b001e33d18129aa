/*
 * An image view that animates its height when its width-to-height ratio changes. setSizeScale
 * counts its calls: the first call, or any call with a zero in the ratio, goes straight to the
 * parent's sizing. Every later call works out the target height from the current width and the
 * ratio, then animates the layout height from the current height to that target over 300 ms.
 * setLoadCount lets callers reset the counter so that the next call is applied directly again.
 */
package com.allavio.mall.content.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.widget.util.NumberUtils;

/**
 * @description 一个支持图片高度缩放的图片view
 */
public class ScalingImageView extends EpetImageView {
    public ScalingImageView(Context context) {
        super(context);
    }

    public ScalingImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ScalingImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    /**
     * Count of setSizeScale calls; it is 1 during the first call.
     */
    private int loadCount = 0;

    public void setLoadCount(int loadCount){
        this.loadCount = loadCount;
    }
    /**
     * 展示layout_width_scale  layout_height_scale 直接影响到当前的view的大小
     * 只在起始变化时使用
     *
     * @param width
     * @param height
     */
    @Override
    public void setSizeScale(int width, int height) {
        loadCount++;
        // The zero check also keeps a zero width scale from reaching getHeightByWidth, where it
        // would be the divisor.
        if(loadCount == 1 || width == 0 || height == 0){ //第一次执行直接设置，如果宽高带有0的值，也直接设置后停止执行
            super.setSizeScale(width, height);
            return;
        }
        int currentHeight = mAutoSizeHelper.getCurrentHeight();
        // Example: a current width of 300 with a 4:3 ratio gives a target height of 300*3/4 = 225.
        int targetHeight = getHeightByWidth(width,height,mAutoSizeHelper.getCurrentWidth());
        startSizeAnim(currentHeight, targetHeight);
    }

    public final int getHeightByWidth(int widthScale, int heightScale, int width) {
        return (int) NumberUtils.divide(width * heightScale, widthScale, 2);
    }

    /**
     * 开始改变高度的动画
     * @param start
     * @param end
     */
    protected void startSizeAnim(int start, int end){
        ValueAnimator valueAnimator = ValueAnimator.ofInt(start, end);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (int) animation.getAnimatedValue();
                // Each frame writes the animated height into the layout params and sets them
                // again, which triggers a new layout; the params must not be null, so the view
                // needs layout params from its parent.
                ViewGroup.LayoutParams params = ScalingImageView.super.getLayoutParams();
                params.height = value;
                ScalingImageView.super.setLayoutParams(params);
            }
        });
        valueAnimator.setDuration(300);
        valueAnimator.start();
    }
}
