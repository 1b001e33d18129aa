/*
 * Animates ripples: three ellipses centered in the view grow from an inner gap toward the edges
 * and fade as they grow, staggered so they start one after another. Each onDraw advances the
 * per-ripple values in data through changeProgressValue. It then draws each ellipse with the
 * shared fill paint, using an alpha derived from that ripple's progress. Finally it schedules the
 * next frame with postInvalidateDelayed, every time milliseconds. run(false) makes onDraw return
 * before drawing or rescheduling, which stops the loop; run(true) restarts it.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class SunLightView extends View {

    /**
     * Progress of each ripple, from 0 up to about 200; the constructor adds three entries.
     */
    List<Integer> data = new ArrayList<>();

    private final Paint mBelowWavePaint;
    private final Path mBelowWavePath;
    List<Paint> mBelowWavePaints = new ArrayList<>();
    List<Path> mBelowWavePaths = new ArrayList<>();

    private final DrawFilter mDrawFilter;
    /**
     * Frame interval in milliseconds, also used as the time step when advancing progress.
     */
    private final int time = 16;
    boolean run = true;
    private int intervalTime = 700;
    private int contentPadding = 50;
    /**
     * Top of the progress scale; onDraw divides by 200 to turn progress into a fraction.
     */
    private int progress = 200;

    public SunLightView(Context context, AttributeSet attrs) {
        super(context, attrs);

        mBelowWavePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBelowWavePaint.setAntiAlias(true);
        mBelowWavePaint.setStyle(Paint.Style.FILL);

        mBelowWavePaint.setColor(Color.parseColor("#FFD600"));

        mBelowWavePath = new Path();

        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);

        for (int i = 0; i < 3; i++) {
            data.add(0);
            mBelowWavePaths.add(new Path());
            Paint mBelowWavePaint1 = new Paint(Paint.ANTI_ALIAS_FLAG);
            mBelowWavePaint1.setAntiAlias(true);
            mBelowWavePaint1.setStyle(Paint.Style.FILL);
            mBelowWavePaint1.setColor(Color.parseColor("#FFD600"));
            mBelowWavePaints.add(mBelowWavePaint1);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (!run) {
            return;
        }

        canvas.setDrawFilter(mDrawFilter);

        mBelowWavePath.reset();

        for (Path mBelowWavePath : mBelowWavePaths) {
            mBelowWavePath.reset();
        }

        changeProgressValue();

        float mCircleCenter = getHeight() / 2f;
        float mCircleCenterw = getWidth() / 2f;


        for (int i = 0; i < data.size(); i++) {
            Integer progress = data.get(i);
            //画波纹圆弧
            float percent = progress / 200f;
            // At percent 0 the ellipse has half-size contentPadding; at percent 1 it reaches the
            // view edges. On a 400x300 view with padding 50 at percent 0.5, y = 100 * 0.5 = 50,
            // giving a half-height of 100.
            float y = (mCircleCenter - contentPadding) * percent;
            // Same example horizontally: x = 150 * 0.5 = 75, so the half-width is 125.
            float x = (mCircleCenterw - contentPadding) * percent;
            Path mBelowWavePath = mBelowWavePaths.get(i);

            mBelowWavePath.addArc(mCircleCenterw - contentPadding - x, mCircleCenter - contentPadding - y, mCircleCenterw + contentPadding + x, mCircleCenter + contentPadding + y, 0, 360);
            // Alpha falls linearly from 255 at progress 0 to about 5 at progress 196, the largest
            // value drawn before a reset.
            mBelowWavePaint.setAlpha((int) ((1 - percent) * 255));

            canvas.drawPath(mBelowWavePath, mBelowWavePaint);
        }


        postInvalidateDelayed(time);

    }

    //动态改变显示的进度
    private void changeProgressValue() {
        if (data.size() > 0) {
            // With three ripples, range is 200 / 3 = 66 in integer math.
            int range = progress / data.size();//起始点之间的差距
            for (int i = 0; i < data.size(); i++) {
                int progress = data.get(i);
                // The local progress shadows the field, and this.progress is the 200 cap; a ripple
                // past 195 restarts at 0.
                if (progress > 195) {
                    progress = 0;
                } else {
                    if (progress < this.progress) {
                        // The step is 200 * 16 / 700 = 4 per frame in integer division. An
                        // intervalTime above 3200 gives 0 and freezes growth, and 0 throws
                        // ArithmeticException.
                        progress += this.progress * this.time / intervalTime;
                    }
                }

                // Holds a ripple at 0 until the one before it, already updated this frame, is more
                // than range ahead. Starting from all zeros, ripple 1 stays at 0 until ripple 0
                // reaches 72 at frame 18, since 4 + 66 = 70 < 72.
                if (progress < range && i > 0) {
                    int temp = progress + range;
                    if (temp >= data.get(i - 1)) {
                        progress = 0;
                    }
                }

                data.set(i, progress);
            }
        }
    }

    /**
     * 设置动画是否运行
     */
    public void run(boolean run) {
        this.run = run;
        if (this.run) {
            // Restarts the frame loop, because a stopped loop posts no further invalidations.
            postInvalidateDelayed(20);
        }
    }

    //设置中间区域的留白
    public void setContentPadding(int value) {
        contentPadding = value;
    }

    //设置波纹的颜色
    public void setColor(int color) {
        mBelowWavePaint.setColor(color);
    }

    //设置波纹扩散的时间间隔
    public void setIntervalTime(int value) {
        intervalTime = value;
    }

    //获取刷新间隔
    public int getTime() {
        return time;
    }
}
