/*
 * Draws a single dashed line through the middle of the view, either horizontal or vertical. The
 * constructor first sets dp-based defaults in init, then lets XML attributes override them. It
 * bakes the colour, width and dash pattern into one Paint, so later changes to the fields do not
 * reach the drawing.
 */
package com.allavio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * 虚线视图
 */
public class DottedLineView extends View {

    public static final int ORIENTATION_HORIZONTAL = 0;
    public static final int ORIENTATION_VERTICAL = 1;

    private Paint mPaint;
    private int lineColor;//线的颜色
    private int lineWidth;//线的宽度，粗细
    private int lineLength;//单个虚线的长度
    private int spaceLength;//每个虚线的间距
    private int orientation;//方向


    public DottedLineView(Context context) {
        this(context,null);
    }

    public DottedLineView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DottedLineView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // init must run before the attributes are read, because its values serve as the attribute
        // defaults.
        init(context);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DottedLineView, defStyleAttr, 0);
        try {
            lineColor = typedArray.getColor(R.styleable.DottedLineView_dotted_line_color, lineColor);
            lineWidth = typedArray.getDimensionPixelSize(R.styleable.DottedLineView_dotted_line_width, lineWidth);
            lineLength = typedArray.getDimensionPixelSize(R.styleable.DottedLineView_dotted_line_length, lineLength);
            spaceLength = typedArray.getDimensionPixelSize(R.styleable.DottedLineView_dotted_line_space, spaceLength);
            orientation = typedArray.getInt(R.styleable.DottedLineView_dotted_line_orientation, ORIENTATION_HORIZONTAL);
        } finally {typedArray.recycle();}

        mPaint =new Paint();
        mPaint.setAntiAlias(true);//抗锯齿
        mPaint.setColor(lineColor);
        mPaint.setStyle(Paint.Style.STROKE);// 线模式
        mPaint.setStrokeWidth(lineWidth);
        //虚线数组   线的长度，空白区域的长度
        mPaint.setPathEffect(new DashPathEffect(new float[]{lineLength,spaceLength}, 0));
    }

    private void init(Context context){
        lineColor = Color.GRAY;//线的颜色
        lineWidth = dip2px(0.6f);//线的宽度，粗细
        lineLength = dip2px(3f);//单个虚线的长度
        spaceLength = dip2px(3f);//每个虚线的间距
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }



    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        //宽或高发生改变时调用
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Any orientation value other than 0 is drawn vertically.
        if (orientation == ORIENTATION_HORIZONTAL){
            // The line runs across the full width at half the height, so for a 20px-high view it
            // sits at y 10.
            final float length = getHeight() * 0.5f;
            canvas.drawLine(0, length, getWidth(), length, mPaint);
        }else{
            final float length = getWidth() * 0.5f;
            canvas.drawLine(length, 0, length, getHeight(), mPaint);
        }
    }

    private int dip2px( float dpValue){
        final float scale = getResources().getDisplayMetrics().density;
        // Adding 0.5 before the cast rounds to the nearest pixel; at density 2, 0.6dp gives 1.2
        // plus 0.5 = 1.7, which is cast to 1.
        return (int) (dpValue * scale + 0.5f);
    }
}
