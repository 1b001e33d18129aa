/*
 * Draws a ring-shaped progress indicator made of a background arc and a foreground arc that
 * together cover mSweepAngle degrees from mStartAngle, with the foreground taking the fraction
 * mPercent. XML attributes fix the initial geometry and colors at construction. onSizeChanged fits
 * the arc rectangle to the view, and onDraw renders from the current percent. setValue and reset
 * move mPercent through a ValueAnimator whose frames also update mValue and request redraws. Each
 * redraw reports mValue to the optional OnProgressListener, so the listener is called once per
 * frame while an animation runs.
 */
package com.allavio.widget.progress;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.widget.R;
import com.allavio.widget.util.ScreenUtils;

/**
 * 圆环型进度控件
 */
public class CircleProgressBar extends View
{

    /**
     * The widths are raw pixel defaults for getDimension, DEFAULT_SIZE is in dp and converted in
     * the constructor, and DEFAULT_ANIM_TIME is in milliseconds.
     */
    public final static int DEFAULT_ARC_WIDTH = 15;
    public final static int DEFAULT_START_ANGLE = 270;
    public final static int DEFAULT_SWEEP_ANGLE = 360;
    public final static int DEFAULT_VALUE = 0;
    public final static int DEFAULT_MAX_VALUE = 100;
    public final static int DEFAULT_ANIM_TIME = 1000;
    public final static int DEFAULT_SIZE = 150;

    private final String TAG = CircleProgressBar.class.getSimpleName();
    private int mDefaultSize;
    /**
     * 当前值
     */
    private float mValue;
    /**
     * 最大值
     */
    private float mMaxValue;
    /**
     * 百分比
     */
    private float mPercent;

    /**
     * 弧形画笔
     */
    private Paint mArcPaint;
    /**
     * 弧形宽度
     */
    private float mArcWidth;
    /**
     * 弧形起始角度
     */
    private float mStartAngle;
    /**
     * 弧形扫过的总角度
     */
    private float mSweepAngle;
    /**
     * 进度条背景颜色
     */
    private int mBgArcColor;
    /**
     * 进度条背景画笔
     */
    private Paint mBgArcPaint;
    /**
     * 进度条背景宽度
     */
    private float mBgArcWidth;
    /**
     * 进度动画
     */
    private ValueAnimator mAnimator;
    /**
     * 动画执行时间
     */
    private long mAnimTime;
    /**
     * 弧形颜色
     */
    private int mArcColor;
    /**
     * Allocated once in the constructor and reused. onSizeChanged fills them and drawArc reads
     * them, so they stay zeroed until the first size change.
     */
    private RectF mRectF;
    private Point mCenterPoint;

    /**
     * Optional; notified with the current value from onDraw and with cancel from stopAndReset.
     */
    private OnProgressListener onProgressListener;

    public CircleProgressBar(Context context)
    {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        mDefaultSize = ScreenUtils.dip2px(context, DEFAULT_SIZE);
        mAnimator = new ValueAnimator();
        mRectF = new RectF();
        mCenterPoint = new Point();
        // Without an AttributeSet, initAttrs is skipped and every configured field keeps its Java
        // zero default, including mMaxValue, both widths, both colors and mAnimTime.
        if (attrs != null)
        {
            initAttrs(context, attrs);
        }
        // Runs after initAttrs because the paints copy the widths and colors when they are
        // created.
        initPaint();
    }


    private void initAttrs(Context context, AttributeSet attrs)
    {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        mValue = typedArray.getFloat(R.styleable.CircleProgressBar_circle_progress_value, DEFAULT_VALUE);
        mMaxValue = typedArray.getFloat(R.styleable.CircleProgressBar_circle_progress_maxValue, DEFAULT_MAX_VALUE);
        mArcWidth = typedArray.getDimension(R.styleable.CircleProgressBar_circle_progress_arcWidth, DEFAULT_ARC_WIDTH);
        mStartAngle = typedArray.getFloat(R.styleable.CircleProgressBar_circle_progress_startAngle, DEFAULT_START_ANGLE);
        mSweepAngle = typedArray.getFloat(R.styleable.CircleProgressBar_circle_progress_sweepAngle, DEFAULT_SWEEP_ANGLE);
        mBgArcColor = typedArray.getColor(R.styleable.CircleProgressBar_circle_progress_bgArcColor, Color.WHITE);
        mBgArcWidth = typedArray.getDimension(R.styleable.CircleProgressBar_circle_progress_bgArcWidth, DEFAULT_ARC_WIDTH);
        mAnimTime = typedArray.getInt(R.styleable.CircleProgressBar_circle_progress_animTime, DEFAULT_ANIM_TIME);
        mArcColor = typedArray.getColor(R.styleable.CircleProgressBar_circle_progress_arcColor, Color.RED);
        typedArray.recycle();
    }


    private void initPaint()
    {
        //初始化弧形画笔
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(mArcColor);

        //初始化背景弧形画笔
        mBgArcPaint = new Paint();
        mBgArcPaint.setAntiAlias(true);
        mBgArcPaint.setColor(mBgArcColor);
        mBgArcPaint.setStyle(Paint.Style.STROKE);
        mBgArcPaint.setStrokeWidth(mBgArcWidth);
        mBgArcPaint.setStrokeCap(Paint.Cap.ROUND);
    }




    public void setOnProgressListener(OnProgressListener onProgressListener){
        this.onProgressListener = onProgressListener;
    }


    /**
     * 设置最大值
     *
     * @param mMaxValue
     */
    public void setMaxValue(float mMaxValue)
    {
        // Only stores the maximum; mPercent is not recomputed and nothing is redrawn, and later
        // animation frames compute mValue as mPercent times this new maximum.
        this.mMaxValue = mMaxValue;
    }

    /**
     * 设置动画时间
     *
     * @param animTime 毫秒时间
     */
    public void setAnimTime(long animTime)
    {
        this.mAnimTime = animTime;
    }


    /**
     * 重置进度条到初始状态
     */
    public void reset()
    {
        // Animates from the current percent down to 0 over mAnimTime, so mValue falls to 0 frame
        // by frame.
        startAnimator(mPercent, 0, mAnimTime);
    }

    public void stopAndReset()
    {
        // Cancels and drops the animator at once, then zeroes value and percent without animation;
        // the next startAnimator call builds a fresh animator regardless.
        if (mAnimator != null)
        {
            mAnimator.cancel();
            mAnimator = null;
        }
        if(onProgressListener != null){
            onProgressListener.cancel();
        }
        mValue = 0;
        mPercent = 0;
        invalidate();
    }


    /**
     * 设置值
     *
     * @param value
     */
    public void setValue(float value)
    {
        // Only the upper bound is clamped before dividing. For example, with mMaxValue 100,
        // setValue(150) becomes 100 and animates mPercent from its current value to 1.0.
        value = Math.min(value, mMaxValue);
        startAnimator(mPercent, value / mMaxValue, mAnimTime);
    }

    /**
     * 设置值，不执行动画
     *
     * @param value
     */
    public void setValueNoAnim(float value){
        // A running animator is not cancelled here, so its next frame overwrites mValue and
        // mPercent.
        mValue = Math.min(value, mMaxValue);
        mPercent = mValue / mMaxValue;
        invalidate();
    }

    /**
     * 执行进度动画
     *
     * @param start
     * @param end
     * @param time
     */
    private void startAnimator(float start, float end, long time)
    {
        log(String.format("开始执行进度：start=%s,end=%s,time=%s", start, end, time));
        // The previous animator is cancelled, and a new one is built for each call and replaces the
        // field. Its listener writes both percent and value, so getValue tracks the animation frame
        // by frame.
        if (mAnimator != null)
        {
            mAnimator.cancel();
        }
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(time);
        mAnimator.addUpdateListener(animation ->
        {
            mPercent = (float) animation.getAnimatedValue();
            mValue = mPercent * mMaxValue;
            invalidate();
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = measureSize(widthMeasureSpec, mDefaultSize), height = measureSize(heightMeasureSpec, mDefaultSize);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Insetting by the thicker stroke keeps both arcs inside the view. Example with w = h =
        // 300, no padding and both widths 15: validWidth = 300 - (int)15 * 2 = 270, radius = 135,
        // center = (150, 150), and the rectangle spans 7.5 to 292.5 on each axis.
        float strokeWidth = Math.max(mArcWidth, mBgArcWidth);
        int width = w - getPaddingLeft() - getPaddingRight(),
            height = h - getPaddingTop() - getPaddingBottom();
        int validWidth = width - (int) strokeWidth * 2, validHeight = height - (int) strokeWidth * 2;
        int radius = (Math.min(validWidth, validHeight)) / 2;
        mCenterPoint.x = w / 2;
        mCenterPoint.y = h / 2;
        mRectF.left = mCenterPoint.x - radius - strokeWidth / 2;
        mRectF.top = mCenterPoint.y - radius - strokeWidth / 2;
        mRectF.right = mCenterPoint.x + radius + strokeWidth / 2;
        mRectF.bottom = mCenterPoint.y + radius + strokeWidth / 2;
    }


    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // Reports on every draw, not only on value changes, so redraws from layout or other
        // invalidation also reach the listener.
        if(onProgressListener != null){
            onProgressListener.progress(this, mValue);
        }
        drawArc(canvas);
    }


    /**
     * 绘制圆弧
     *
     * @param canvas
     */
    private void drawArc(Canvas canvas)
    {
        canvas.save();
        // drawArc angles run clockwise from the positive x axis, and rotating by mStartAngle moves
        // angle 0 to the start angle, which is the top for the default 270. With mSweepAngle 360
        // and mPercent 0.25, the progress arc spans 90 degrees and the background arc starts at 90
        // degrees.
        float sweepAngle = mSweepAngle * this.mPercent;
        //让画布旋转一定的角度
        canvas.rotate(mStartAngle, mCenterPoint.x, mCenterPoint.y);
        //绘制背景进度条弧形
        canvas.drawArc(mRectF, sweepAngle, mSweepAngle - sweepAngle + 2, false, mBgArcPaint);
        //绘制进度条弧形
        canvas.drawArc(mRectF, 2, sweepAngle, false, mArcPaint);
        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow()
    {
        super.onDetachedFromWindow();
    }

    /**
     * EXACTLY takes the spec size, AT_MOST caps the default at the spec size, and UNSPECIFIED
     * keeps the default. For example, AT_MOST 200 with a default of 450 gives 200.
     */
    private int measureSize(int origin, int defaultSize)
    {
        int result = defaultSize;
        int specMode = MeasureSpec.getMode(origin);
        int specSize = MeasureSpec.getSize(origin);
        if (specMode == MeasureSpec.EXACTLY)
        {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST)
        {
            result = Math.min(defaultSize, specSize);
        }
        return result;
    }


    /**
     * The body is empty, so the messages built in startAnimator are formatted and then discarded.
     */
    private void log(String msg){
    }

    /**
     * 获取当前值
     *
     * @return float
     */
    public float getValue()
    {
        // During an animation this returns the value from the last frame, not the target passed to
        // setValue.
        return mValue;
    }

    /**
     * 进度事件监听对象
     */
    public interface OnProgressListener{

        /**
         * 开始执行准备
         * @return 布尔值
         */
        boolean start();

        /**
         * 开始执行进度工作
         * @param view 当前view
         * @param progress 当前进度
         */
        void progress(View view, float progress);

        /**
         * 取消执行进度动画
         */
        void cancel();
    }

}
