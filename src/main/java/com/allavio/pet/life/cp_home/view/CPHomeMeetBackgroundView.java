/*
 * Draws a set of dashed straight lines across its own area. Callers queue segments with addLine.
 * starDrawLines then turns the queue into the flat array that Canvas.drawLines needs, applies the
 * current colour, width and dash sizes to the shared Paint, and posts a redraw. onDraw only paints
 * that cached array.
 */
package com.allavio.pet.life.cp_home.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class CPHomeMeetBackgroundView extends View {
    //第一个参数是起始点的X坐标，第二个参数是起始Y坐标，第三个参数是终止点X坐标，第四个是终止点Y坐标
    private float[] drawLinesValues;
    /**
     * Lines queued by addLine, each stored as {startX, startY, endX, endY}. It is null until the
     * first addLine and again after clearLines.
     */
    private List<float[]> drawLineArray;
    private Paint mPaint;
    //颜色
    private int lineColor;
    //画笔粗细
    private int lineWidth;
    //线段长度
    private int lineLength;
    //间隔长度
    private int spaceLength;

    public CPHomeMeetBackgroundView(Context context) {
        super(context);
        initPaintValue();
    }

    public CPHomeMeetBackgroundView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaintValue();
    }

    public CPHomeMeetBackgroundView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaintValue();
    }

    private void initPaintValue() {
        //画笔
        mPaint = new Paint();
        mPaint.setAntiAlias(true);
        //画笔样式，描边
        mPaint.setStyle(Paint.Style.STROKE);
        // Defaults are a 1dp stroke drawn as 4dp dashes with 2dp gaps, each rounded to whole
        // pixels.
        lineColor = Color.parseColor("#FFFFDBE7");
        lineWidth = dip2px(1);
        lineLength = dip2px(4);
        spaceLength = dip2px(2);
    }

    /**
     * 设置线段颜色
     *
     * @param color 颜色
     */
    public void setLineColor(int color) {
        // Like the other three setters, this stores the value and calls starDrawLines at once, so
        // the change is redrawn without another call.
        this.lineColor = color;
        starDrawLines();
    }

    /**
     * 设置线段宽度
     *
     * @param lineWidth 宽度
     */
    public void setLineWidth(int lineWidth) {
        this.lineWidth = lineWidth;
        starDrawLines();
    }

    /**
     * 设置线段长度
     *
     * @param lineLength 长度
     */
    public void setLineLength(int lineLength) {
        this.lineLength = lineLength;
        starDrawLines();
    }

    /**
     * 设置间隔长度
     *
     * @param spaceLength 长度
     */
    public void setSpaceLength(int spaceLength) {
        this.spaceLength = spaceLength;
        starDrawLines();
    }

    /**
     * Drops both the queue and the built array, then redraws, so the view shows no lines.
     */
    public void clearLines() {
        this.drawLinesValues = null;
        this.drawLineArray = null;
        starDrawLines();
    }

    /**
     * Passing false for isStartDraw lets a caller queue many segments and build the array once,
     * with a final starDrawLines call.
     */
    public void addLine(float startX, float startY, float endX, float endY, boolean isStartDraw) {
        if (drawLineArray == null) {
            drawLineArray = new ArrayList<>();
        }
        drawLineArray.add(new float[]{startX, startY, endX, endY});

        if (isStartDraw) {
            starDrawLines();
        }
    }

    /**
     * 开始绘制线段
     */
    public void starDrawLines() {
        mPaint.setColor(lineColor);
        mPaint.setStrokeWidth(lineWidth);
        // The dash pattern alternates lineLength drawn and spaceLength skipped, starting at phase
        // 0. At density 2 the defaults give 8px dashes and 4px gaps.
        mPaint.setPathEffect(new DashPathEffect(new float[]{lineLength, spaceLength}, 0));
        // Writes four floats per queued line, in queue order. Two lines give an 8-value array, the
        // x0,y0,x1,y1 groups that drawLines reads.
        int leng = drawLineArray == null ? 0 : drawLineArray.size();
        if (leng == 0) {
            drawLinesValues = null;
        } else {
            drawLinesValues = new float[leng * 4];
            List<Float> lineArray = new ArrayList<>(leng * 4);
            for (int index = 0; index < leng; index++) {
                lineArray.add(drawLineArray.get(index)[0]);
                lineArray.add(drawLineArray.get(index)[1]);
                lineArray.add(drawLineArray.get(index)[2]);
                lineArray.add(drawLineArray.get(index)[3]);
            }
            for (int index = 0, count = lineArray.size(); index < count; index++) {
                drawLinesValues[index] = (float) lineArray.get(index);
            }
        }
        // postInvalidate only schedules onDraw; nothing is drawn inside this method.
        super.postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Draws nothing until starDrawLines has built a non-empty array.
        if (drawLinesValues != null && drawLinesValues.length != 0) {
            canvas.drawLines(drawLinesValues, mPaint);
        }

    }

    /**
     * Rounds to the nearest pixel. For example, 1dp at density 2.75 gives 2.75 + 0.5 = 3.25, which
     * is cast to 3.
     */
    private int dip2px(float dpValue) {
        float density = getResources().getDisplayMetrics().density;
        return (int) (dpValue * density + 0.5f);
    }
}
