/*
 * Draws a level gauge along the bottom of a width-sided square that sits at the bottom of the
 * view. It draws a grey 120° band from 30° to 150°, a left progress arc sweeping clockwise from
 * 90°, a right progress arc sweeping the other way from 90°, and an outline with a centre tick.
 * setProgress stores both values and restarts tempProgress at 500. Each onDraw then lowers
 * tempProgress by 17 and schedules another draw 17 ms later, so the right arc eases from its old
 * value to its new one. One progress unit spans 60°, which is half the band.
 */
package com.allavio.sheguo.bone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;

import com.allavio.mall.common.R;

public class MainTabHeadLevelView extends AppCompatImageView {
    //画笔工具
    //圆角画笔
    private CornerPathEffect pathEffect;
    //画笔宽度
    private int levelSize=20;
    //边宽
    private int border_size=5;
    //内圆边颜色
    private int in_border_color=0;
    //外圆边颜色
    private int out_border_color=0;
    //默认颜色--黑色
    private int defColor=0xff000000;
    //背景色
    private int bg_color=0xffdbdbdb;
    private int width=0,height=0;
    //先转再涨的一个动目标
    private float rightTempProgress=0;
    //目标值
    private float rightProgress=0;
    //左侧进度
    private float leftProgress=0;
    //一个转圈的进度值
    private float tempProgress=500;
    private final int millisecond=17;
    public MainTabHeadLevelView(Context context) {
        super(context);
    }

    public MainTabHeadLevelView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setAttributes(context,attrs);
    }

    public MainTabHeadLevelView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setAttributes(context,attrs);
    }
    /**
     * Only the two constructors that take attributes call this. The context-only constructor keeps
     * the field defaults and leaves pathEffect null, so its outline gets no rounded corners.
     * Missing size attributes fall back to 2 px, and missing colours fall back to opaque black.
     */
    private void setAttributes(Context context, AttributeSet attrs) {
        TypedArray arr = context.obtainStyledAttributes(attrs, R.styleable.common_heart_imageview);
        levelSize=arr.getDimensionPixelSize(R.styleable.common_heart_imageview_level_size,2);
        border_size=arr.getDimensionPixelSize(R.styleable.common_heart_imageview_border_size,2);
        in_border_color=arr.getColor(R.styleable.common_heart_imageview_in_border_color,defColor);
        out_border_color=arr.getColor(R.styleable.common_heart_imageview_out_border_color,defColor);
        arr.recycle();
        pathEffect = new CornerPathEffect(14.0f);
    }

    public void setOutBorderColor(int out_border_color) {
        this.out_border_color = out_border_color;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Skips drawing before layout. super.onDraw is never called, so any image set on this view
        // is not painted; only the arcs are.
        if (getWidth() == 0 || getHeight() == 0) {
            return;
        }
        width = getWidth();
        height = getHeight();
        //绘制其他信息
        drawShapeBitmap(canvas,Math.min(width,height)/2);
    }
    /**
     * 绘制外边框
     *
     * @param canvas
     */
    private void drawShapeBitmap(Canvas canvas, int radius) {
        final int width = getWidth();
        final int height = getHeight();
        Paint canvasPaint = new Paint();
        canvasPaint.setAntiAlias(true);
        canvasPaint.setFilterBitmap(true);
        canvasPaint.setDither(true);

        // 绘制外border
        Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        borderPaint.setAntiAlias(true);
        borderPaint.setPathEffect(pathEffect);
        borderPaint.setColor(out_border_color);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setStrokeWidth(border_size);


        Paint bg_paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        bg_paint.setColor(bg_color);
        bg_paint.setStyle(Paint.Style.STROKE);
        bg_paint.setStrokeWidth(levelSize);
        // Each arc rect is a width-sided square aligned to the bottom edge (top = height - width),
        // inset by half the stroke so the stroke stays inside the view. For example, width 200,
        // height 260 and levelSize 20 give the rect 10, 70, 190, 250.
        float left,top,right,bottom;
        Path bg=new Path();
        left=levelSize*0.5f;
        top=getHeight()-getWidth()+levelSize*0.5f;
        right=getWidth()-levelSize*0.5f;
        bottom=getHeight()-levelSize*0.5f;
        bg.addArc(new RectF(left,top,right,bottom),30,120);
        canvas.drawPath(bg,bg_paint);

        //右侧进度
        Path progress_path= new Path();
        Paint progress_paint=new Paint(Paint.ANTI_ALIAS_FLAG);
        progress_paint.setStyle(Paint.Style.STROKE);
        progress_paint.setStrokeWidth(levelSize);
        progress_paint.setColor(0xffff7ba5);
        left=levelSize*0.5f;
        top=getHeight()-getWidth()+levelSize*0.5f;
        right=getWidth()-levelSize*0.5f;
        bottom=getHeight()-levelSize*0.5f;
        // The sweep is -(rightProgress - rightTempProgress*k)*60, where k =
        // 1-(sin(pi*t/500+pi/2)+1)/2. At t=500 k is 1, and at t=0 k is 0. Going from 0 to 1, the
        // arc starts at 0°, follows a cosine ease and ends at -60°.
        progress_path.addArc(new RectF(left,top,right,bottom),90, (float) (-(rightProgress-rightTempProgress*(1-(Math.sin((Math.PI*tempProgress)/500+Math.PI/2)+1)/2))*60));
        canvas.drawPath(progress_path,progress_paint);

        //绘制左边进度
        Path progress_path1= new Path();
        Paint progress_paint1=new Paint(Paint.ANTI_ALIAS_FLAG);
        progress_paint1.setStyle(Paint.Style.STROKE);
        progress_paint1.setStrokeWidth(levelSize);
        progress_paint.setColor(0xff48bfff);
        left=levelSize*0.5f;
        top=getHeight()-getWidth()+levelSize*0.5f;;
        right=getWidth()-levelSize*0.5f;
        bottom=getHeight()-levelSize*0.5f;
        // A positive sweep runs clockwise from the bottom toward 150°, so leftProgress 1 fills the
        // left half of the band and 2 reaches its end.
        progress_path1.addArc(new RectF(left,top,right,bottom),90,leftProgress*60);
        canvas.drawPath(progress_path1,progress_paint);
        //绘制边框
        Path border_path=new Path();
        left=border_size*0.5f;
        top=getHeight()-getWidth()+border_size*0.5f;
        right=getWidth()-border_size*0.5f;
        bottom=getHeight()-border_size*0.5f;
        border_path.addArc(new RectF(left,top,right,bottom),150,-120);
        canvas.drawPath(border_path,borderPaint);


        // This arc marks the inner edge of the band, inset by the full levelSize. It is added to
        // the same path as the outer arc, so the next drawPath strokes the outer arc again, plus
        // this arc and a vertical tick at the bottom centre between the two halves.
        left=levelSize;
        top=getHeight()-getWidth()+levelSize;
        right=getWidth()-levelSize;
        bottom=getHeight()-levelSize;
        border_path.addArc(new RectF(left,top,right,bottom),30,120);
        border_path.moveTo(width*0.5f,height-levelSize);
        border_path.lineTo(width*0.5f,height);
        canvas.drawPath(border_path,borderPaint);
        // Each frame subtracts 17, clamped at 0, and posts the next frame 17 ms later. Starting
        // from 500, that takes 30 steps, about half a second.
        if(tempProgress>0) {
            tempProgress=tempProgress-17<0?0:tempProgress-17;
            postInvalidateDelayed(17);
        }

    }

    /**
     * 设置进度
     * */
    public void setProgress(float left_total, float increase){
        this.leftProgress=left_total;

        this.rightTempProgress=increase-this.rightProgress;
        this.rightProgress=increase;
        tempProgress=500;
        postInvalidate();
    }

}
