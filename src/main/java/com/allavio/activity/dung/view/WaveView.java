/*
 * Draws an animated two-layer liquid surface that keeps redrawing itself. While run is true, each
 * onDraw call shifts phase, moves tempProgress one step toward progress, samples two curves across
 * the width at surface height H, fills the area below each curve and reposts itself after time
 * milliseconds. setProgress sets the target level, setWaveVieAnim starts or stops the loop, and an
 * optional listener receives every sampled point.
 */
package com.allavio.activity.dung.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DrawFilter;
import android.graphics.Paint;
import android.graphics.PaintFlagsDrawFilter;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

//液面上波浪动画的播放view
public class WaveView extends View {

    //波浪路径上相邻两点的水平间隔
    private int jagged = 20;
    //两帧之间的刷新间隔
    private int time = 20;
    //波浪振动的幅度
    private int amplitude = 10;
    //进度
    private int progress = 1;
    //暂时进度
    private int tempProgress = 100 * 2 - 1;
    //动画状态
    boolean run = true;

    private Paint mAboveWavePaint;
    private DrawFilter mDrawFilter;

    //波浪的移动因素
    private float phase;
    //路径
    private Path mAbovePath=new Path();
    private Path mBelowWavePath=new Path();


    /**
     * Both layers use one colour and differ only in alpha, 150 on top and 90 below, so the
     * overlapping fills show as two shades.
     */
    public WaveView(Context context, AttributeSet attrs) {
        super(context, attrs);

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

        //实现画布锯齿抗
        mDrawFilter = new PaintFlagsDrawFilter(0, Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
    }

    private Paint mBelowWavePaint;

    @Override
    protected void onDraw(Canvas canvas) {


        // With run false nothing is drawn and no next frame is posted, which is what ends the
        // loop.
        if (run) {
            // 设置抗锯齿
            canvas.setDrawFilter(mDrawFilter);
            mAbovePath.reset();
            mBelowWavePath.reset();
            //规定曲线每次移动的距离
            phase -= 0.05f;
            //理论上角速度ω，周期为2π/ω
            final double ω = 2 * Math.PI / getWidth();

            // The level eases in one unit per frame: going from the initial 199 to a target of 100
            // takes 99 frames, about two seconds at 20 ms each.
            if (tempProgress > progress) {
                tempProgress--;
            } else if (tempProgress < progress) {
                tempProgress++;
            }
             //当前进度
           int H = getHeight() * tempProgress / (100 * 2);

            // H is measured from the top, so a larger tempProgress puts the surface lower; with
            // height 400 and tempProgress 100, H is 200. Both paths start at the bottom-left
            // corner so the closing lines make a filled shape.
            mAbovePath.moveTo(0, getHeight());
            mBelowWavePath.moveTo(0, getHeight());

            for (float i = 0; i <= getWidth(); i += jagged) {
                // The last sample is pulled to the right edge so the curve reaches it even when
                // the width is not a multiple of jagged; the next step then ends the loop.
                if (i + jagged > getWidth()) {
                    i = getWidth();
                }

                //波浪路径
              double wave1=  amplitude * Math.cos(ω * i + phase);
              float wave2=  (float) (Math.sin(ω * i + phase) * 14 + H);

              //波浪上的路径
              mAbovePath.lineTo(i, (float) (H + wave1));
              //波浪下的路径
              mBelowWavePath.lineTo(i, wave2);


                // The listener gets each sample's x, the cosine offset and the liquid height
                // measured from the bottom.
                if (mWaveAnimationListener != null) {
                    //回调执行动画
                    mWaveAnimationListener.OnWaveAnimation(i, wave1, getHeight() - H);
                }
            }
            //最后连接矩形四个角
            mAbovePath.lineTo(getWidth(), getHeight());
            mBelowWavePath.lineTo(getWidth(), getHeight());

            // 在对应Canvas上绘制出来，
            canvas.drawPath(mAbovePath, mAboveWavePaint);
            canvas.drawPath(mBelowWavePath, mBelowWavePaint);

            //间隔时间
            postInvalidateDelayed(time);
        }
    }


    private OnWaveAnimationListener mWaveAnimationListener;

    // 波浪执行动画监听
    public interface OnWaveAnimationListener {
        void OnWaveAnimation(float left, double which, int H);
    }

    // 设置监听
    public void setOnWaveAnimationListener(OnWaveAnimationListener listener) {
        mWaveAnimationListener = listener;
    }


    // 开启或停止波浪动画
    public void setWaveVieAnim(boolean bool) {
        run = bool;
        if (run) {
            postInvalidateDelayed(20);
        }
    }

    public int getTime() {
        return time;
    }

    public int getJagged() {
        return jagged;
    }

    public int getProgress() {
        return progress;
    }

    /**
     * The value is doubled onto the 0 to 200 scale that onDraw uses, so setProgress(50) stores 100
     * and the surface settles at half height.
     */
    public void setProgress(int progress) {
        this.progress = progress * 2;
    }
}
