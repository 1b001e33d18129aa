/*
 * Draws a radar chart: a polygon outline of the given radius, spokes from the center to each
 * vertex, and a translucent region whose vertices sit at value / maxValue along each spoke.
 * setData fixes the vertex count. drawPolygon computes the shared angle step that drawLines and
 * drawRegion rely on, so onDraw must keep calling it first. The view measures itself as a square
 * of twice the radius, and onSizeChanged places the center.
 */
package com.allavio.mall.common.widget.pet;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.util.util.ScreenUtils;
import com.allavio.util.util.number.CalculationUtils;

import java.util.List;

public class RadarView extends View {

    /**
     * One axis of the chart: a label and a value measured against maxValue.
     */
    public static class ValueData{
        String title;
        double value;

        public ValueData(String title, double value) {
            this.title = title;
            this.value = value;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public double getValue() {
            return value;
        }

        public void setValue(double value) {
            this.value = value;
        }
    }

    private Paint mainPaint;

    private Paint textPaint;

    private Paint valuePaint;

    private float radius;

    private int centerX;

    private int centerY;

    /**
     * Snapshotted from the list size in setData. If the list grows or shrinks afterwards, call
     * setData again.
     */
    private int count = 0;

    /**
     * Angle step in radians between axes, written by drawPolygon on each draw. Example: count 4
     * gives π/2.
     */
    private float angle;

    /**
     * Values are fractions of 100, so 50 reaches half the radius. A value above 100 extends past
     * the outline.
     */
    private double maxValue = 100;

    private List<ValueData> data;

    public RadarView(Context context) {
        this(context, null);
    }

    public RadarView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadarView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context){

        this.radius = ScreenUtils.dip2px(context, 36);

        mainPaint = new Paint();
        mainPaint.setColor(Color.parseColor("#66FFFFFF"));
        mainPaint.setAntiAlias(true);
        mainPaint.setStrokeWidth(1f);
        mainPaint.setStyle(Paint.Style.STROKE);

        textPaint = new Paint();
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(30f);
        textPaint.setStrokeWidth(1f);
        textPaint.setAntiAlias(true);
        valuePaint = new Paint();
        valuePaint.setColor(Color.parseColor("#FF668A"));
        valuePaint.setAntiAlias(true);
        valuePaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        centerX = w / 2;
        centerY = h / 2;
        postInvalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The parent's measure specs are ignored, and the size is fixed at 2 × radius. Example:
        // the default 36 dp radius becomes a 72 dp square.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int size = CalculationUtils.multiply(radius, 2f).intValue();
        super.setMeasuredDimension(size, size);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        drawPolygon(canvas);
        drawLines(canvas);
        drawRegion(canvas);
    }

    /**
     * Vertex i lies at angle·i from the positive x-axis. Screen y grows downward, so the vertices
     * run clockwise. With count 4 they fall at right, bottom, left and top.
     */
    private void drawPolygon(Canvas canvas){
        if (count <= 0){
            return;
        }
        Path path = new Path();
        angle = (float) (Math.PI * 2 / count);
        for (int i = 0; i < count; i++){
            if (i == 0){
                // Vertex 0 is at angle 0, where cos is 1 and sin is 0, so it is simply the point
                // radius px right of the center.
                path.moveTo(centerX + radius, centerY);
            }else {
                float x = (float) (centerX + radius * Math.cos(angle * i));
                float y = (float) (centerY + radius * Math.sin(angle * i));
                path.lineTo(x, y);
            }
        }
        path.close();
        canvas.drawPath(path, mainPaint);
    }

    /**
     * The path is reset per spoke so each line starts at the center. Without the reset, the spokes
     * would join into one zigzag.
     */
    private void drawLines(Canvas canvas){
        if (count <= 0){
            return;
        }
        Path path = new Path();
        for (int i = 0; i < count; i++){
            path.reset();
            path.moveTo(centerX, centerY);
            float x = (float) (centerX + radius * Math.cos(angle * i));
            float y = (float) (centerY  + radius * Math.sin(angle * i));
            path.lineTo(x, y);
            canvas.drawPath(path, mainPaint);
        }
    }

    private void drawTitle(Canvas canvas){
        if (count <= 0){
            return;
        }
        Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
        float fontHeight = fontMetrics.descent - fontMetrics.ascent;
        float r = radius + fontHeight;
        for (int i = 0; i < count; i++){
            float x = (float) (centerX + r * Math.cos(angle * i));
            float y = (float) (centerY + r * Math.sin(angle * i));
            if (angle * i >= 0 && angle * i < Math.PI / 2){
                float dis = textPaint.measureText(data.get(i).getTitle()) / (data.get(i).getTitle().length() -1);
                canvas.drawText(data.get(i).getTitle(), x + dis, y, textPaint);
            }
            else if (angle * i >= Math.PI / 2 && angle * i < Math.PI){
                float dis = textPaint.measureText(data.get(i).getTitle()) / (data.get(i).getTitle().length() -1);
                canvas.drawText(data.get(i).getTitle(), x - dis, y, textPaint);
            }else if (angle * i >= Math.PI && angle * i < Math.PI * 3 / 2){
                float dis = textPaint.measureText(data.get(i).getTitle()) / (data.get(i).getTitle().length());
                canvas.drawText(data.get(i).getTitle(), x - dis, y, textPaint);
            }
            else if (angle * i >= Math.PI * 3 / 2 && angle * i <= Math.PI * 2){
                canvas.drawText(data.get(i).getTitle(), x, y, textPaint);
            }
        }
    }

    private void drawRegion(Canvas canvas){
        if (count <= 0) {
            return;
        }
        valuePaint.setAlpha(255);
        Path path = new Path();
        float x;
        float y;
        for (int i = 0; i < count; i++){
            // Example: value 50 with a radius of 108 px gives a vertex 54 px from the center along
            // its spoke.
            double percent = Double.valueOf(data.get(i).getValue()) / maxValue;
            double r = radius * percent;
            x = (float) (centerX + r * Math.cos(angle * i));
            y = (float) (centerY + r * Math.sin(angle * i));
            if (i == 0){
                path.moveTo(x, y);
            }else {
                path.lineTo(x, y);
            }
        }
        path.close();
        // The same path is stroked at full alpha and then filled at alpha 128, giving a solid edge
        // around a translucent fill. The style ends back at FILL.
        valuePaint.setStyle(Paint.Style.STROKE);
        canvas.drawPath(path, valuePaint);
        valuePaint.setAlpha(128);
        valuePaint.setStyle(Paint.Style.FILL);
        canvas.drawPath(path, valuePaint);
    }

    public void setRadius(float radius) {
        this.radius = ScreenUtils.dip2px(getContext(), radius);
        // The view's size is 2 × radius, so it is measured again; onSizeChanged moves the center.
        requestLayout();
        postInvalidate();
    }

    /**
     * The list is kept by reference; a null list sets count to 0, and each draw step then returns
     * early.
     */
    public void setData(List<ValueData> data) {
        this.data = data;
        count = data == null ? 0 : data.size();
        postInvalidate();
    }

    public float getRadius() {
        return radius;
    }
}
