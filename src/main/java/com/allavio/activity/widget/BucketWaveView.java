/*
 * Paints two overlapping translucent liquid waves that fill a view from a level line down to the
 * bottom, redrawing itself every 20 ms while running. The level is stored as mProgress on a 0 to
 * 200 scale, and each frame moves tempProgress one step toward it, so level changes glide in. On
 * each frame the phase shifts, the surface is sampled every jagged pixels, and the listener gets
 * each sample's x, its wave offset and the liquid height.
 */
package com.allavio.activity.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

/**
 * 便桶发酵液view
 */
public class BucketWaveView extends View {

    /**
     * Delay in milliseconds between frames, passed to postInvalidateDelayed.
     */
    private final int mFrameRate = 20;
    /**
     * 值越小 越精细
     * 相邻平滑点的之间间距
     */
    private final int jagged = 20;
    /**
     * 振幅
     */
    private final int mAmplitude = 10;
    /**
     * 上层波浪画笔
     */
    private final Paint mAboveWavePaint;
    /**
     * 下层波浪画笔
     */
    private final Paint mBelowWavePaint;
    /**
     * 图片绘制抗锯齿
     */
    private final DrawFilter mDrawFilter;

    /**
     * 上层路径
     */
    private final Path mAbovePath;
    /**
     * 下层路径
     */
    private final Path mBelowWavePath;

    /**
     * 实际进度
     */
    private int mProgress = 200;
    /**
     * 用作计算 修正
     */
    private int tempProgress = mProgress - 1;


    /**
     * 相位偏移量
     */
    private float wavePhase;
    /**
     * 是否循环绘制动画
     */
    private boolean isRun = true;

    /**
     * 回调
     */
    private OnWaveAnimationListener mWaveAnimationListener;

    /**
     * 回调
     */
    public interface OnWaveAnimationListener {
        void waveAnimation(float topX, double offset, int height);
    }

    /**
     * 回调
     */
    public void setOnWaveAnimationListener(OnWaveAnimationListener listener) {
        mWaveAnimationListener = listener;
    }


    public BucketWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mAbovePath = new Path();
        mBelowWavePath = new Path();
        mAboveWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAboveWavePaint.setAntiAlias(true);
        // 样式-填充
        mAboveWavePaint.setStyle(Paint.Style.FILL);
        // 颜色
        mAboveWavePaint.setColor(Color.parseColor("#5e5b4e"));
        // 透明度
        mAboveWavePaint.setAlpha(150);

        mBelowWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBelowWavePaint.setAntiAlias(true);
        // 样式-填充
        mBelowWavePaint.setStyle(Paint.Style.FILL);
        // 颜色
        mBelowWavePaint.setColor(Color.parseColor("#5e5b4e"));
        // 透明度
        mBelowWavePaint.setAlpha(90);
        // 图片绘制抗锯齿
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    /**
     * 开启或关闭WaveView动画
     *
     * @param wave 是否开启
     */
    public void setWaveVieAnim(boolean wave) {
        // Turning the animation off does not cancel a frame already posted. That frame draws
        // nothing and posts no further frames.
        isRun = wave;
        if (isRun) {
            postInvalidateDelayed(mFrameRate);
        }
    }

    /**
     * The value is the distance from the top as a percent. Example: 65 becomes 130 of 200, so the
     * surface sits 65% of the height down and the lower 35% is liquid.
     */
    public void setProgress(int progress) {
        //实际高度比例,以200为满
        mProgress = progress * 2;
    }

    public int getJagged() {
        return jagged;
    }

    /**
     * 绘制波浪
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Each frame that runs posts the next one, so the loop continues only while isRun stays
        // true.
        if (isRun) {
            canvas.setDrawFilter(mDrawFilter);
            // 重置绘制路径
            mAbovePath.reset();
            mBelowWavePath.reset();
            // 波浪起始相位
            wavePhase -= 0.05f;
            // 每个像素的ω值
            double wectorByPixel = 2 * Math.PI / getWidth();
            //避免mProgress一直变化时,tempProgress变化幅度太大造成的画面不连续
            if (tempProgress > mProgress) {
                // tempProgress moves one unit per frame. Going from 199 to 130 takes 69 frames,
                // roughly 1.4 s at 20 ms.
                tempProgress--;
            } else if (tempProgress < mProgress) {
                tempProgress++;
            }
            //真实的目标到达的高度
            int mProgressNow = 200;
            // Y of the liquid surface measured from the top. Example: height 400 and tempProgress
            // 130 give 260.
            int nowHeight = getHeight() * tempProgress / mProgressNow;
            mAbovePath.moveTo(getLeft(), getBottom());
            mBelowWavePath.moveTo(getLeft(), getBottom());
            for (float i = 0; i <= getWidth(); i += jagged)  {
                //View 宽可能不是 jagged的整数倍
                if (i + jagged > getWidth()) {
                    // The last sample is pulled to the right edge so the path ends there. Example:
                    // width 110 samples 0, 20 … 80, 100, then 110.
                    i = getWidth();
                }
                // One full cosine period spans the width, scaled to plus or minus mAmplitude
                // pixels. The lower wave uses sine at 1.4 times the amplitude, so the two layers
                // are offset.
                double Counterpoint = Math.cos(wectorByPixel * i + wavePhase) * mAmplitude;
                double y = nowHeight + Counterpoint;
                mAbovePath.lineTo(i, (float) (y));

                //下层波纹轨迹
                mBelowWavePath.lineTo(i, (float) (nowHeight + mAmplitude * 1.4 * Math.sin(wectorByPixel * i + wavePhase)));
                if (mWaveAnimationListener != null) {
                    // The third argument is the liquid's height above the bottom, for example 400
                    // - 260 = 140. BucketView uses it to place images.
                    mWaveAnimationListener.waveAnimation(i, Counterpoint, getHeight()-nowHeight);
                }
            }
            //绘制闭合
            mAbovePath.lineTo(getRight(), getBottom());
            mBelowWavePath.lineTo(getRight(), getBottom());
            //绘制
            canvas.drawPath(mAbovePath, mAboveWavePaint);
            canvas.drawPath(mBelowWavePath, mBelowWavePaint);
            // 每隔 mFrameRate 时间间隔后 重新开启绘制
            postInvalidateDelayed(mFrameRate);
        }
    }
}
