/*
 * Draws a vertical bar that fills from the bottom. The padded frame is clipped to a rounded
 * rectangle and filled with the background paint. A rounded rectangle whose height is mProgress /
 * mMax of the inner height is then drawn up from the bottom edge. Setters store a field and
 * redraw, and onDraw recomputes everything from the fields and the size cached in onSizeChanged.
 * Subclasses can restyle the progress paint per draw through configProgressPaint and replace
 * shapes through the protected clipViewRound and drawProgress overload.
 */
package com.allavio.widget.progress;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.widget.R;

/**
 * 竖直进度条
 */
public class VerticalProgressBar extends View
{

    /**
     * 背景色
     */
    protected Paint mBgPaint;
    protected int mBgColor;
    /**
     * 进度条背景色
     */
    protected Paint mProgressPaint;
    protected int mProgressBgColor;
    /**
     * view默认宽度
     */
    protected int mDefaultWidth;
    /**
     * view默认高度
     */
    protected int mDefaultHeight;
    /**
     * 背景圆角半径
     */
    protected int mBgRadius;
    /*** 进度最小值*/
    protected float mMin;
    /*** 进度最大值*/
    protected float mMax;
    /*** 进度值*/
    protected float mProgress;
    private int mViewWidth;
    private int mViewHeight;

    public VerticalProgressBar(Context context)
    {
        this(context, null);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs)
    {
        this(context, attrs, 0);
    }

    public VerticalProgressBar(Context context, AttributeSet attrs, int defStyleAttr)
    {
        super(context, attrs, defStyleAttr);
        initViews(context, attrs, defStyleAttr);
    }

    protected void initViews(Context context, AttributeSet attrs, int defStyleAttr)
    {
        // Attributes are read first because the paints created next copy mBgColor and
        // mProgressBgColor.
        initAttr(context, attrs, defStyleAttr);
        //关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        mBgPaint = new Paint();
        mBgPaint.setAntiAlias(true);
        mBgPaint.setColor(mBgColor);
        mBgPaint.setStyle(Paint.Style.FILL);

        mProgressPaint = new Paint();
        mProgressPaint.setColor(mProgressBgColor);
        mProgressPaint.setAntiAlias(true);
        mProgressPaint.setStyle(Paint.Style.FILL);

        // Defaults used when measuring without an exact size, converted to pixels; at density 2.0
        // they give 72 by 228.
        mDefaultWidth = dip2px(context, 36);
        mDefaultHeight = dip2px(context, 114);
    }


    private void initAttr(Context context, AttributeSet attrs, int defStyleAttr)
    {
        int defaultBgColor = Color.parseColor("#EDF0FA"),
            defaultProgressBgColor = Color.parseColor("#6D79FE"),
            defaultBgRadius = dip2px(context, 10);
        if (attrs != null)
        {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.VerticalProgressBar, defStyleAttr, 0);
            mBgColor = typedArray.getColor(R.styleable.VerticalProgressBar_vpb_bg, defaultBgColor);
            mProgressBgColor = typedArray.getColor(R.styleable.VerticalProgressBar_vpb_progress_bg, defaultProgressBgColor);
            mBgRadius = typedArray.getDimensionPixelSize(R.styleable.VerticalProgressBar_vpb_bg_radius, defaultBgRadius);
            mProgress = typedArray.getFloat(R.styleable.VerticalProgressBar_vpb_progress, 0);
            mMin = typedArray.getFloat(R.styleable.VerticalProgressBar_vpb_min_progress, 0);
            mMax = typedArray.getFloat(R.styleable.VerticalProgressBar_vpb_max_progress, 100);
            typedArray.recycle();
        } else
        {
            // Without attributes, mBgRadius is never assigned and stays 0, so the clip and
            // progress corners are square.
            mBgColor = defaultBgColor;
            mProgressBgColor = defaultProgressBgColor;
            mProgress = 0;
            mMin = 0;
            mMax = 100;
        }
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh)
    {
        super.onSizeChanged(w, h, oldw, oldh);
        // Cached for the frame getters; both are 0 before the first size change.
        mViewWidth = w;
        mViewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The clip is applied first so that both the background and the progress fills are cut to
        // the rounded frame.
        clipViewRound(canvas);
        drawBg(canvas);
        drawProgress(canvas);
    }

    /**
     * Empty hook called on every draw with the progress paint and the absolute progress height,
     * just before the progress rectangle is drawn.
     */
    protected void configProgressPaint(Paint paint, float height){

    }

    /**
     * The frame is the view minus padding, with start and end padding used for the horizontal
     * edges.
     */
    private float getFrameLeft(){
        return getPaddingStart();
    }
    private float getFrameRight(){
        return mViewWidth - getPaddingEnd();
    }
    private float getFrameTop(){
        return getPaddingTop();
    }
    private float getFrameBottom() {
        return mViewHeight-getPaddingBottom();
    }

    protected void clipViewRound(Canvas canvas)
    {
        Path path = new Path();
        RectF rectF = new RectF(getFrameLeft(), getFrameTop(), getFrameRight(), getFrameBottom());
        path.addRoundRect(rectF, mBgRadius, mBgRadius, Path.Direction.CW);
        canvas.clipPath(path);
    }


    /**
     * 绘制背景
     *
     * @param canvas
     */
    private void drawBg(Canvas canvas)
    {
        RectF rectBgBF = new RectF(getFrameLeft(), getFrameTop(), getFrameRight(), getFrameBottom());
        canvas.drawRect(rectBgBF, mBgPaint);
    }

    /**
     * 绘制进度
     *
     * @param canvas
     */
    private void drawProgress(Canvas canvas)
    {
        // The top edge is the inner height scaled by 1 - ratio. With height 114, no padding and a
        // ratio of 0.3: top = 114 × 0.7 = 79.8, progressHeight = 114 - 79.8 = 34.2, and the
        // rectangle spans 79.8 to 114.
        float contentHeight = mViewHeight - getPaddingTop() - getPaddingBottom();
        float progress = getProgressRatio();
        //计算进度条顶部位置
        if(progress != 0){
            contentHeight *= 1 - progress;
        }
        //计算进度条高度
        float progressHeight = Math.abs(getFrameBottom()) - Math.abs(contentHeight);
        configProgressPaint(mProgressPaint, Math.abs(progressHeight));
        RectF rectProgressBF = new RectF(getFrameLeft(), contentHeight, getFrameRight(), getFrameBottom());
        drawProgress(canvas, rectProgressBF, mBgRadius, mBgRadius, mProgressPaint);
    }

    /**
     * 绘制
     * @param canvas
     * @param rectF
     * @param rx
     * @param ry
     * @param paint
     */
    protected void drawProgress(Canvas canvas, RectF rectF, float rx, float ry, Paint paint){
        // Uses the same corner radii as the background clip; overriding it changes only the
        // progress shape.
        canvas.drawRoundRect(rectF, rx, ry, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = handleMeasure(widthMeasureSpec, true);
        int height = handleMeasure(heightMeasureSpec, false);
        setMeasuredDimension(width, height);
    }

    private int handleMeasure(int origin, boolean isWidth)
    {
        int result = isWidth ? mDefaultWidth : mDefaultHeight;
        int specMode = MeasureSpec.getMode(origin);
        int specSize = MeasureSpec.getSize(origin);
        if (specMode == MeasureSpec.EXACTLY)
        {
            result = specSize;
        } else if (specMode == MeasureSpec.AT_MOST)
        {
            result = Math.min(result, specSize);
        }
        return result;
    }

    /**
     * 设置背景颜色
     * @param bgColor 颜色
     * @param invalidate 是否重绘
     */
    public void setBgColor(int bgColor, boolean invalidate){
        // The invalidate flag lets callers change several colors and redraw once.
        mBgColor = bgColor;
        mBgPaint.setColor(mBgColor);
        if(invalidate){
            invalidate();
        }
    }

    /**
     * 设置进度条背景色
     * @param progressBgColor 进度条背景色
     */
    public void setProgressBgColor(int progressBgColor){
        setProgressBgColor(progressBgColor, true);
    }
    public void setProgressBgColor(int progressBgColor, boolean invalidate){
        mProgressBgColor = progressBgColor;
        mProgressPaint.setColor(mProgressBgColor);
        if(invalidate){
            invalidate();
        }
    }

    public void setProgress(float progress){
        // No clamping is applied; getProgressRatio uses the value as it is.
        mProgress = progress;
        invalidate();
    }

    public float getProgress(){
        return mProgress;
    }

    public void setMin(float min){
        // Stored and redrawn, though drawing reads only mProgress and mMax.
        mMin = min;
        invalidate();
    }

    public float getMin(){
        return mMin;
    }

    public void setMax(float max){
        mMax = max;
        invalidate();
    }

    public float getMax(){
        return mMax;
    }


    /**
     * 获取进度所占百分比
     * @return
     */
    public float getProgressRatio()
    {
        // Not clamped; for example, mProgress 30 and mMax 100 give 0.3.
        return (mProgress / mMax);
    }

    public static int sp2px(Context context, float spValue)
    {
        final float fontScale = context.getResources().getDisplayMetrics().scaledDensity;
        // Adding 0.5 before the int cast rounds positive values to the nearest integer, e.g. 3 sp
        // at scaledDensity 1.5 gives 4.5 + 0.5 = 5.
        return (int) (spValue * fontScale + 0.5f);
    }

    public static int dip2px(Context context, float dpValue)
    {
        final float scale = context.getResources().getDisplayMetrics().density;
        // Same rounding as sp2px, but using display density instead of scaledDensity.
        return (int) (dpValue * scale + 0.5f);
    }



}
