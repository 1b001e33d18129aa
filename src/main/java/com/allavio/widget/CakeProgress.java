/*
 * Draws a pie-shaped progress indicator: a filled background circle, a filled wedge that grows
 * clockwise from twelve o'clock, and an optional outer ring. Attributes set the colours, radius,
 * ring width, maximum and value. setMaxValue fixes the degrees per unit, and setValue turns the
 * clamped value into the wedge's sweep, so setMaxValue must run before setValue. onSizeChanged
 * centres the circle in the view and fits the wedge's bounds inside the ring before onDraw uses
 * them.
 */
package com.allavio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

/**
 * 蛋糕形状进度条
 */
public class CakeProgress extends View {
    private final int minValue = 0;
    private int maxValue = 100;
    private int mValue = 0;
    private int mColor;//进度条动态颜色
    private int mBackColor; //进度条背景颜色
    private int mBorderColor; //进度条外面的圆环颜色
    private float mRadius;//半径
    private float borderWidth; //外面圆环的大小

    private Paint mPaint;
    private RectF mRectF;//表示绘制画布的区域
    private Point mCenterPoint;//圆心坐标
    //将圆周分成100份，每份为3.6度。
    private final float startAngle = -90;
    /**
     * The wedge's sweep in degrees; drawArc receives it as a sweep, not as an end angle.
     */
    private float endAngle = 3.6f * 25;
    /**
     * Degrees per unit of value; 3.6 for the default range 0 to 100.
     */
    private float progressAngle = 3.6f;


    public CakeProgress(Context context) {
        this(context, null);
    }

    public CakeProgress(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CakeProgress(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        final TypedArray mTypedArray = context.obtainStyledAttributes(attrs, R.styleable.CakeProgress);
        mColor = mTypedArray.getColor(R.styleable.CakeProgress_cakeFrontColor, Color.BLUE);
        mBackColor = mTypedArray.getColor(R.styleable.CakeProgress_cakeBackColor, Color.TRANSPARENT);
        mBorderColor = mTypedArray.getColor(R.styleable.CakeProgress_cakeBorderColor, Color.TRANSPARENT);
        mRadius = mTypedArray.getDimension(R.styleable.CakeProgress_cakeRadius, 0);
        borderWidth = mTypedArray.getDimension(R.styleable.CakeProgress_cakeBorderWidth, 0);
        maxValue = mTypedArray.getInt(R.styleable.CakeProgress_cakeMaxValue, maxValue);
        mValue = mTypedArray.getInt(R.styleable.CakeProgress_cakeValue, mValue);
        mTypedArray.recycle();
        initViews(context);
    }

    private void initViews(Context context) {
        mPaint = new Paint();
        mPaint.setAntiAlias(true);  //消除锯齿
        mCenterPoint = new Point();
        mRectF = new RectF();
        // The order matters because setValue multiplies by the progressAngle that setMaxValue has
        // just computed.
        setMaxValue(maxValue);
        setValue(mValue);
    }

    public void setMaxValue(int maxValue){
        this.maxValue = maxValue;
        progressAngle = 360f / (this.maxValue - minValue);
    }

    public void setValue(int value){
        // The value is clamped to 0..maxValue first. With maxValue 100, a value of 25 gives 3.6
        // times 25, a 90-degree wedge, while 150 is cut to 100 and gives a full circle.
        mValue =  Math.max(minValue, Math.min(maxValue, value));
        endAngle = progressAngle * mValue;
        invalidate();
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //圆心的坐标  左右居中，上下居中
        mCenterPoint.x = w / 2 ;
        mCenterPoint.y = h / 2 ;
        reSetCakeRect();
    }

    /**
     * Shrinks the wedge's bounds by borderWidth on each side so it sits inside the ring; with
     * radius 50 and border 4 the wedge has radius 46.
     */
    private void reSetCakeRect(){
        mRectF.left = mCenterPoint.x - mRadius + borderWidth;
        mRectF.top = mCenterPoint.y - mRadius + borderWidth;
        mRectF.right = mCenterPoint.x + mRadius - borderWidth;
        mRectF.bottom = mCenterPoint.y + mRadius - borderWidth;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing is drawn while the radius is 0, which is its default when the attribute is
        // unset.
        if (mRadius > 0) {
            //绘制背景圆
            mPaint.setStyle(Paint.Style.FILL);  //设置实心
            mPaint.setColor(mBackColor);
            canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mRadius, mPaint);
            //绘制进度圆弧
            mPaint.setColor(mColor);
            mPaint.setStyle(Paint.Style.FILL);  //设置实心
            mPaint.setStrokeCap(Paint.Cap.ROUND);
            //第四个参数是否显示半径
            canvas.drawArc(mRectF, startAngle, endAngle, true, mPaint);

            if (borderWidth>0){
                mPaint.setColor(mBorderColor);
                mPaint.setStyle(Paint.Style.STROKE);  //设置空心
                mPaint.setStrokeWidth(borderWidth);
                // The stroke is centred on its path, so a radius of mRadius minus half the width
                // makes the ring fill the band from mRadius minus borderWidth out to mRadius, for
                // example 46 to 50.
                canvas.drawCircle(mCenterPoint.x, mCenterPoint.y, mRadius-borderWidth/2,mPaint);
            }
        }
    }
}
