/*
 * Draws a thermometer outline (a round bulb, a narrow stem with a rounded top, and three tick
 * marks) and fills it with a water level given as a fraction of its height. onSizeChanged sizes
 * the geometry from the view through buildGrassPath, which also stores the outline's bounds.
 * updateWaterRect derives the water rectangle from those bounds and the current fraction. onDraw
 * fills that rectangle clipped to the outline, then strokes the outline. setWaterHeightPercent
 * clamps, recomputes the rectangle and redraws, and a value set before layout is kept and applied
 * when buildGrassPath runs.
 */
package com.allavio.mall.common.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

/**
 * 温度计样式的进度条
 */
public class ThermometerProgressBarView extends View {
    /**
     * Initial water fraction, used until setWaterHeightPercent is called.
     */
    private static final float DEFAULT_HEIGHT_PERCENT = 0.4f;
    /**
     * Size in pixels given to any dimension measured as AT_MOST.
     */
    private static final int DEFAULT_SIZE = 30;
    private static final int DEFAULT_STROKE_COLOR = Color.parseColor("#FFA800");
    private static final int DEFAULT_WATER_COLOR = Color.parseColor("#FFC75A");
    private static final int DEFAULT_STROKE_WIDTH = 5;

    private int mStrokeColor = DEFAULT_STROKE_COLOR;
    private int mWaterColor = DEFAULT_WATER_COLOR;
    private int mStrokeWidth = 5;
    /**
     * Base size of the bulb; onSizeChanged replaces it.
     */
    private int mBenchmark = 15;

    private Paint mStrokePaint;
    private Paint mWaterPaint;

    private Path mGrassPath;
    private RectF mGrassBoundRect, mWaterRect;

    private float mWaterHeightPercent = DEFAULT_HEIGHT_PERCENT;

    public ThermometerProgressBarView(Context context) {
        this(context, null);
    }

    public ThermometerProgressBarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ThermometerProgressBarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public ThermometerProgressBarView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init();
    }
    /**
     * Clamps the fraction into 0..1, so 1.3 becomes 1 and -0.2 becomes 0.
     */
    private void checkPercent(){
        if (mWaterHeightPercent > 1) {
            mWaterHeightPercent = 1;
        } else if (mWaterHeightPercent < 0) {
            mWaterHeightPercent = 0;
        }
    }

    private void init() {
        // Draws through a software layer, so the clipPath in onDraw is done by the software
        // renderer.
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        mStrokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mStrokePaint.setColor(mStrokeColor);
        mStrokePaint.setStrokeCap(Paint.Cap.ROUND);
        mStrokePaint.setStyle(Paint.Style.STROKE);
        mStrokePaint.setStrokeWidth(mStrokeWidth);

        mWaterPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mWaterPaint.setStyle(Paint.Style.FILL);
        mWaterPaint.setColor(mWaterColor);

        mGrassPath = new Path();
        mGrassBoundRect = new RectF();
        mWaterRect = new RectF();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);

        // Only AT_MOST dimensions fall back to 30 px; EXACTLY and UNSPECIFIED keep the size from
        // the spec.
        if (widthMode == MeasureSpec.AT_MOST && heightMode == MeasureSpec.AT_MOST) {
            widthSize = DEFAULT_SIZE;
            heightSize = DEFAULT_SIZE;
        } else if (widthMode == MeasureSpec.AT_MOST) {
            widthSize = DEFAULT_SIZE;
        }  else if (heightMode == MeasureSpec.AT_MOST) {
            heightSize = DEFAULT_SIZE;
        }

        setMeasuredDimension(widthSize, heightSize);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Parsed as h > w ? w : (h / 2), so a tall 100x300 view gets 100 and a wide 300x100 view
        // gets 50.
        mBenchmark = h > w ? w : h / 2;

        // The stroke scales with the bulb: 100 / 11 = 9, or 50 / 11 = 4, in integer division.
        mStrokeWidth = mBenchmark / 11;
        mStrokePaint.setStrokeWidth(mStrokeWidth);

        buildGrassPath(w,h);
    }

    private void buildGrassPath(int viewWidth, int viewHeight) {
        // coordinateUD equals viewHeight - mRadius. Together with circleUD below, this puts the
        // bulb stroke's outer bottom edge exactly at the view's bottom: circleUD + mRadius +
        // strokeWidth / 2 = viewHeight.
        float coordinateLR = viewWidth / 2.0f, coordinateUD = viewHeight - (mBenchmark / 2.0f - mStrokeWidth / 2.0f);
        float mRadius = mBenchmark / 2.0f - mStrokeWidth / 2.0f;

        mGrassPath.reset();

        // 圆的左右坐标为中心点的左右
        float circleLR = coordinateLR, circleUD = coordinateUD - mStrokeWidth / 2.0f;
        //圆环 左、右、底 三处坐标
        float[] leftXY = new float[2], rightXY = new float[2], bottomXY = new float[2];
        //圆环 左、右、底 三处坐标，角度 （左 -> 右 -> 底）
        double leftRadian = Math.toRadians(250), rightRadian = Math.toRadians(-70), bottomRadian = Math.toRadians(90);
        // Canvas y grows downward, so 90 degrees is the lowest point, and 250 and -70 lie 20
        // degrees either side of the top, where the stem joins.
        leftXY[0] = (float) (circleLR + mRadius * Math.cos(leftRadian));
        leftXY[1] = (float) (circleUD + mRadius * Math.sin(leftRadian));
        rightXY[0] = (float) (circleLR + mRadius * Math.cos(rightRadian));
        rightXY[1] = (float) (circleUD + mRadius * Math.sin(rightRadian));
        bottomXY[0] = (float) (circleLR + mRadius * Math.cos(bottomRadian));
        bottomXY[1] = (float) (circleUD + mRadius * Math.sin(bottomRadian));

        //note 添加温度计轮廓
        float dropHeight = leftXY[1] - (rightXY[0] - leftXY[0]) / 2.0f - mStrokeWidth / 2.0f;

        // grassRightArc is the bulb's right edge; the tick marks below also end there.
        float grassRightArc = coordinateLR + mRadius;
        float grassBottomArc = circleUD + mRadius;
        RectF grassArcRect = new RectF(coordinateLR - mRadius, circleUD - mRadius, grassRightArc, grassBottomArc);
        // Sweeps 320 degrees clockwise from -70 to 250, leaving the 40-degree gap at the top open
        // for the stem.
        mGrassPath.addArc(grassArcRect, -70, 320);

        // The stem is rightX - leftX wide. dropHeight is chosen so the semicircular cap, whose
        // radius is half that width, has its top at strokeWidth / 2, which puts the top stroke
        // edge at y = 0.
        mGrassPath.moveTo(leftXY[0], leftXY[1]);
        mGrassPath.lineTo(leftXY[0] , leftXY[1] - dropHeight);
        RectF grassArcRect2 = new RectF(leftXY[0], leftXY[1] - dropHeight - (rightXY[0] - leftXY[0]) / 2.0f, rightXY[0], rightXY[1] - dropHeight + (rightXY[0] - leftXY[0]) / 2.0f);
        // Start 180, sweep 180 traces the upper half of the cap from the left wall to the right
        // wall.
        mGrassPath.arcTo(grassArcRect2, 180, 180);
        mGrassPath.lineTo(rightXY[0] , rightXY[1]);

        // Three ticks run from 1.5 strokes right of the stem to the bulb's right edge: one at the
        // top of the stem, one two thirds of its length above the bulb, and one a third of its
        // length above it.
        mGrassPath.moveTo(rightXY[0] + mStrokeWidth * 3 / 2.0f, rightXY[1] - dropHeight);
        mGrassPath.lineTo(grassRightArc, rightXY[1] - dropHeight);

        mGrassPath.moveTo(rightXY[0] + mStrokeWidth * 3 / 2.0f, rightXY[1] - dropHeight * 2 / 3.0f);
        mGrassPath.lineTo(grassRightArc, rightXY[1] - dropHeight * 2 / 3.0f);

        mGrassPath.moveTo(rightXY[0] + mStrokeWidth * 3 / 2.0f, rightXY[1] - dropHeight / 3.0f);
        mGrassPath.lineTo(grassRightArc, rightXY[1] - dropHeight / 3.0f);

        mGrassPath.computeBounds(mGrassBoundRect, false);
        // Pins the bottom of the bounds to bottomXY[1], the lowest point of the bulb arc, where
        // the stroke is centered, so the water level is measured from there.
        mGrassBoundRect.bottom -= (mGrassBoundRect.bottom - bottomXY[1]);

        updateWaterRect();
    }

    /**
     * The top rises from half a stroke below the bounds' bottom by the bounds' height times the
     * fraction, and the rectangle ends half a stroke above that bottom. With bottom 290, height
     * 280, stroke 9 and fraction 0.4: top = 290 + 4.5 - 112 = 182.5 and bottom = 285.5.
     */
    private void updateWaterRect(){
        //note 更新水位高度矩形
        mWaterRect.set(mGrassBoundRect.left, mGrassBoundRect.bottom + mStrokeWidth / 2.0f - mGrassBoundRect.height() * mWaterHeightPercent,
                mGrassBoundRect.right, mGrassBoundRect.bottom - mStrokeWidth / 2.0f);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        //绘制水位矩形
        canvas.save();
        // The clip confines the water to the inside of the outline.
        canvas.clipPath(mGrassPath);
        canvas.drawRect(mWaterRect, mWaterPaint);
        canvas.clipRect(mWaterRect);
        // Restoring drops the clip, so the outline, stroked after the fill, covers the water's
        // edges.
        canvas.restore();

        //绘制path
        canvas.drawPath(mGrassPath, mStrokePaint);
    }

    //设置水位高度百分比（0 -- 1f）
    public void setWaterHeightPercent(float value) {
        this.mWaterHeightPercent = value;
        checkPercent();
        //更新矩形位置
        updateWaterRect();
        // postInvalidate may be called from any thread.
        postInvalidate();
    }

    //获取当前水位高度百分比
    public float getWaterHeightPercent() {
        return mWaterHeightPercent;
    }

    //设置边框颜色
    public void setStrokeColor(int strokeColor) {
        this.mStrokeColor = strokeColor;
        mStrokePaint.setColor(strokeColor);
        postInvalidate();
    }

    //设置水颜色
    public void setWaterColor(int waterColor) {
        this.mWaterColor = waterColor;
        mWaterPaint.setColor(waterColor);
        postInvalidate();
    }
}
