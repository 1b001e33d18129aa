/*
 * Draws two semi-transparent waves whose water line eases toward a target level, redrawing every
 * 20 ms while animation is on. Each onDraw steps the shown level one unit toward the target,
 * shifts the phase, rebuilds both paths from sampled points and posts the next frame. With
 * animation off, onDraw draws nothing and the loop stops until it is turned on again.
 */
package com.allavio.activity.widget.bucket;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

public class BucketWaveView extends View {
    // 重绘间隔(ms)
    private final int mFrameRate = 20;
    // 锯齿度
    private final int jagged = 20;
    // 振幅
    private final int mAmplitude = 10;

    /**
     * Target level on a 0 to 200 scale; 200, the start value, puts the wave line at the very
     * bottom of the view.
     */
    private int mProgress = 200;
    // 波浪相位
    private float phase;
    // 上层波浪画笔
    private final Paint mAboveWavePaint;
    // 下层波浪画笔
    private final Paint mBelowWavePaint;
    // 上层波浪描绘路径
    private final Path mAbovePath;
    // 下层波浪描绘路径
    private final Path mBelowWavePath;
    // 抗锯齿过滤器
    private final DrawFilter mDrawFilter;

    /**
     * Level actually drawn; it moves one unit per frame toward mProgress.
     */
    private int tempProgress = mProgress - 1;
    private boolean isRun = true;
    private OnWaveAnimationListener mWaveAnimationListener;

    public BucketWaveView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化路径
        mAbovePath = new Path();
        mBelowWavePath = new Path();

        // 初始化波浪画笔
        mAboveWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAboveWavePaint.setAntiAlias(true);
        mAboveWavePaint.setStyle(Paint.Style.FILL);
        mAboveWavePaint.setColor(Color.parseColor("#5e5b4e"));
        mAboveWavePaint.setAlpha(150);

        mBelowWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBelowWavePaint.setAntiAlias(true);
        mBelowWavePaint.setStyle(Paint.Style.FILL);
        mBelowWavePaint.setColor(Color.parseColor("#5e5b4e"));
        mBelowWavePaint.setAlpha(90);

        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    // 设置波动监听
    public void setOnWaveAnimationListener(OnWaveAnimationListener listener) {
        this.mWaveAnimationListener = listener;
    }

    // 设置是否开启波动动画
    public void setWaveVieAnim(boolean isOpen) {
        isRun = isOpen;
        if (isOpen) {
            postInvalidateDelayed(mFrameRate);
        }
    }

    public void setProgress(int progress) {
        // Doubles the input so 0 to 100 fills the 0 to 200 scale; for example 25 becomes 50.
        mProgress = progress * 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawWave(canvas);
    }

    // 绘制波浪
    private void drawWave(Canvas canvas) {
        // isRun is read on every frame, so setWaveVieAnim(false) takes effect at the next draw.
        if (isRun) {
            canvas.setDrawFilter(mDrawFilter);
            // 重置路径
            mAbovePath.reset();
            mBelowWavePath.reset();

            // 初始化波浪参数
            phase = phase - 0.05F;
            double mOmega = Math.PI * 2 / getWidth();

            // 水位逐帧向目标进度靠近
            if (tempProgress > mProgress) {
                // Moving one unit per 20 ms frame, going from 199 to a target of 50 takes 149
                // frames.
                tempProgress--;
            } else if (tempProgress < mProgress) {
                tempProgress++;
            }
            int value = tempProgress;
            // Converts the level to a distance from the top: on a 400 px view a level of 50 gives
            // y = 100, and the listener gets h = 300.
            int y = getHeight() * value / 200;

            // 从左下角开始描绘路径
            mAbovePath.moveTo(getLeft(), getBottom());
            mBelowWavePath.moveTo(getLeft(), getBottom());
            for (float i = 0; i <= getWidth(); i += jagged) {
                // Clamps the last sample to the right edge: with width 330 the samples run 0, 20,
                // ..., 300, then 330 instead of 320.
                if (i + jagged > getWidth()) {
                    i = getWidth();
                }
                // The upper wave uses cosine with amplitude 10 and the lower one sine with
                // amplitude 14, so the two are a quarter period apart.
                double y1 = mAmplitude * Math.cos(mOmega * i + phase);
                float y2 = (float) (mAmplitude * 1.4 * Math.sin(mOmega * i + phase) + y);
                // 描绘路径画线
                mAbovePath.lineTo(i, (float) (y1 + y));
                mBelowWavePath.lineTo(i, y2);

                if (mWaveAnimationListener != null) {
                    mWaveAnimationListener.waveAnimation(i, y1, getHeight() - y);
                }
            }
            // 闭合到右下角
            mAbovePath.lineTo(getRight(), getBottom());
            mBelowWavePath.lineTo(getRight(), getBottom());

            // 绘制波浪
            canvas.drawPath(mAbovePath, mAboveWavePaint);
            canvas.drawPath(mBelowWavePath, mBelowWavePaint);
            // 延时重绘下一帧
            postInvalidateDelayed(mFrameRate);
        }
    }

    // 波浪动画
    public interface OnWaveAnimationListener {
        /*
         *
         * x  波浪位置
         *
         * y 上层波浪偏移
         *
         * h 水位距底部高度
         *
         */
        void waveAnimation(float x, double y, int h);
    }

    public int getJagged() {
        return jagged;
    }
}
