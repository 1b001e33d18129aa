/*
 * Draws a circular progress ring: a background arc for the remaining part and a round-capped arc
 * for the progress, both fitted to the view in onSizeChanged. Styled attributes supply the value,
 * maximum, angles, widths, colors and animation time, and initPaint copies these into two Paints.
 * setValue animates mPercent, the fraction of the maximum, from its current value to the target.
 * Each frame updates mValue and invalidates, and every onDraw reports mValue to the
 * OnProgressListener before drawing. setValueNoAnim, reset and stopAndReset change the same two
 * fields, either at once or by animation.
 */
package com.allavio.widget;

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

import com.allavio.widget.util.ScreenUtils;

public class CircleProgressBar extends View {

    /**
     * 最大值
     */
    private float mMaxValue;

    /**
     * 动画时间
     */
    private long mAnimTime;

    /**
     * 百分比
     */
    private float mPercent;

    /**
     * 最终值
     */
    private float mValue;

    /**
     * 圆弧起始角度
     */
    private float mStartAngle;

    /**
     * 总的圆弧角度
     */
    private float mSweepAngle;

    /**
     * 背景圆弧颜色
     */
    private int mBgArcColor;

    /**
     * 进度圆弧颜色
     */
    private int mArcColor;

    private Paint mBgArcPaint;
    private Paint mArcPaint;
    private int mDefaultSize;
    private float mArcWidth;
    private float mBgArcWidth;

    private ValueAnimator mAnimator;
    private RectF mRectF;
    private Point mCenterPoint;
    private OnProgressListener onProgressListener;

    public CircleProgressBar(Context context) {
        this(context, null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // DEFAULT_SIZE is passed through ScreenUtils.dip2px to get the fallback size that measure_
        // uses when the parent does not fix a dimension.
        mDefaultSize = ScreenUtils.dip2px(context, DEFAULT_SIZE);
        mAnimator = new ValueAnimator();
        mRectF = new RectF();
        mCenterPoint = new Point();
        // Without an AttributeSet no styled values are read, so the fields keep their zero
        // defaults until setters change them.
        if (attrs != null) {
            initAttrs(context, attrs);
        }
        // Must follow initAttrs because the Paints copy the widths and colors once, and no setter
        // updates them afterwards.
        initPaint();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CircleProgressBar);
        mValue = ta.getFloat(R.styleable.CircleProgressBar_circle_progress_value, DEFAULT_VALUE);
        mMaxValue = ta.getFloat(R.styleable.CircleProgressBar_circle_progress_maxValue, DEFAULT_MAX_VALUE);
        // getDimension returns its default unconverted, so DEFAULT_ARC_WIDTH acts as 15 pixels,
        // while a width given in dp in the layout is converted to pixels.
        mArcWidth = ta.getDimension(R.styleable.CircleProgressBar_circle_progress_arcWidth, DEFAULT_ARC_WIDTH);
        mStartAngle = ta.getFloat(R.styleable.CircleProgressBar_circle_progress_startAngle, DEFAULT_START_ANGLE);
        mSweepAngle = ta.getFloat(R.styleable.CircleProgressBar_circle_progress_sweepAngle, DEFAULT_SWEEP_ANGLE);
        mBgArcColor = ta.getColor(R.styleable.CircleProgressBar_circle_progress_bgArcColor, Color.WHITE);
        mBgArcWidth = ta.getDimension(R.styleable.CircleProgressBar_circle_progress_bgArcWidth, DEFAULT_ARC_WIDTH);
        mAnimTime = ta.getInt(R.styleable.CircleProgressBar_circle_progress_animTime, DEFAULT_ANIM_TIME);
        mArcColor = ta.getColor(R.styleable.CircleProgressBar_circle_progress_arcColor, Color.RED);

        ta.recycle();
    }

    private void initPaint() {
        mArcPaint = new Paint();
        mArcPaint.setAntiAlias(true);
        mArcPaint.setStyle(Paint.Style.STROKE);
        mArcPaint.setStrokeWidth(mArcWidth);
        mArcPaint.setStrokeCap(Paint.Cap.ROUND);
        mArcPaint.setColor(mArcColor);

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
     */
    public void setMaxValue(float maxValue) {
        this.mMaxValue = maxValue;
    }

    /**
     * 设置动画时间
     */
    public void setAnimTime(long animTime) {
        this.mAnimTime = animTime;
    }

    /**
     * 重置
     */
    public void reset() {
        // Animates from the current fraction down to 0 over a fixed 1000 ms, ignoring mAnimTime,
        // and does not call the listener's cancel.
        startAnimator(mPercent, 0, 1000);
    }
    /**
     * 停止并重置
     */
    public  void  stopAndReset(){
        // Cancels the animator held in mAnimator so that no later frame overwrites the zeroed
        // fields, then notifies the listener and redraws an empty ring at once.
        if (mAnimator != null) {
            mAnimator.cancel();
        }
        if (onProgressListener != null) {
            onProgressListener.cancel();
        }
        mValue = 0;
        mPercent = 0;
        invalidate();
    }

    /**
     * 设置值(有动画)
     */
    public void setValue(float value) {
        // Clamped to the maximum before dividing, so the target fraction is at most 1; for
        // example, with max 100 a value of 150 becomes 100 and mPercent animates to 1.0, while
        // negative values are not clamped.
        value = Math.min(value, mMaxValue);
        startAnimator(mPercent, value / mMaxValue, mAnimTime);
    }

    /**
     * 设置值(无动画)
     */
    public void setValueNoAnim(float value) {
        mValue = Math.min(value, mMaxValue);
        mPercent = mValue / mMaxValue;
        invalidate();
    }

    private void startAnimator(float start, float end, long animTime) {
        // Each call builds a new ValueAnimator and stores it in mAnimator; on every frame mPercent
        // takes the animated fraction and mValue is derived from it, so 0.4 with max 100 gives 40.
        mAnimator = ValueAnimator.ofFloat(start, end);
        mAnimator.setDuration(animTime);
        mAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                mPercent = (float) animation.getAnimatedValue();
                mValue = mPercent * mMaxValue;
                invalidate();
            }
        });
        mAnimator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width, height;

        width = measure_(widthMeasureSpec, mDefaultSize);
        height = measure_(heightMeasureSpec, mDefaultSize);

        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);

        // The radius leaves room for the wider stroke on both sides: a 300 by 300 px view with no
        // padding and width 15 gives radius min(270, 270) / 2 = 135, and the rectangle spans 7.5
        // to 292.5, so a 15 px stroke centred on it just reaches the view edges.
        float maxArcWidth = Math.max(mArcWidth, mBgArcWidth);
        int viewWidth = w - getPaddingLeft() - getPaddingRight();
        int viewHeight = h - getPaddingTop() - getPaddingBottom();
        float finalArcRadius = Math.min(viewWidth - (int) maxArcWidth * 2, viewHeight - (int) maxArcWidth * 2) / 2;

        //1.设置中心点
        mCenterPoint.x = w / 2;
        // The centre is the middle of the whole view, not of the padded area.
        mCenterPoint.y = h / 2;

        //2.设置矩形
        mRectF.left = mCenterPoint.x - finalArcRadius - maxArcWidth / 2;
        mRectF.top = mCenterPoint.y - finalArcRadius - maxArcWidth / 2;
        mRectF.right = mCenterPoint.x + finalArcRadius + maxArcWidth / 2;
        mRectF.bottom = mCenterPoint.y + finalArcRadius + maxArcWidth / 2;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if(null != onProgressListener){
            onProgressListener.progress(this, mValue);
        }
        drawArc(canvas);
    }


    private void drawArc(Canvas canvas) {
        canvas.save();

        float currentAngle = mSweepAngle * mPercent;//圆弧

        // Rotating about the centre makes angle 0 in the drawArc calls mean mStartAngle; with the
        // default 270 the ring starts at the top, because Canvas angles run clockwise from the 3
        // o'clock position.
        canvas.rotate(mStartAngle, mCenterPoint.x, mCenterPoint.y);
        // The background arc runs from the end of the progress to the end of the sweep, and the
        // progress arc starts 2 degrees in; with sweep 360 and percent 0.25, currentAngle is 90,
        // the background spans 90 to 362 and the progress spans 2 to 92.
        canvas.drawArc(mRectF, currentAngle,  (mSweepAngle-currentAngle) + 2, false, mBgArcPaint);//背景圆弧
        canvas.drawArc(mRectF, 2, currentAngle, false, mArcPaint);//当前进度的圆弧

        canvas.restore();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * @param measureSpec
     * @param defaultSize
     * @return 获取宽高
     */
    private int measure_(int measureSpec, int defaultSize) {
        int result;
        int mode = MeasureSpec.getMode(measureSpec);
        int size = MeasureSpec.getSize(measureSpec);
        // EXACTLY uses the parent's size, AT_MOST takes the smaller of the default and the limit,
        // and UNSPECIFIED uses the default; for example, a 450 px default under AT_MOST 300 gives
        // 300.
        if (mode == MeasureSpec.EXACTLY) {
            result = size;
        } else {
            result = defaultSize;
            if (mode == MeasureSpec.AT_MOST) {
                result = Math.min(result, size);
            }
        }
        return result;
    }

    public float getValue() {
        return mValue;
    }


    /**
     * progress receives mValue on each onDraw, and cancel is called by stopAndReset.
     */
    public interface OnProgressListener {
        boolean start();

        void progress(View view, float num);

        void cancel();
    }

    /**
     * DEFAULT_SIZE is in dp and converted in the constructor, DEFAULT_ANIM_TIME is in
     * milliseconds, and the two angle defaults are in degrees.
     */
    public static final int DEFAULT_SIZE = 150;        //默认宽和高
    public static final int DEFAULT_ANIM_TIME = 1000;  //默认动画时间
    public static final int DEFAULT_VALUE = 0;         //默认当前值
    public static final int DEFAULT_MAX_VALUE = 100;   //默认最大值
    public static final int DEFAULT_ARC_WIDTH = 15;    //默认圆弧宽度
    public static final int DEFAULT_START_ANGLE = 270; //默认圆弧开始角度
    public static final int DEFAULT_SWEEP_ANGLE = 360; //默认圆弧角度

}
