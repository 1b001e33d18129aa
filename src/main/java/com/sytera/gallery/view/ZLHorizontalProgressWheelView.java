/*
 * Draws evenly spaced gray vertical ticks across the view and hands each touch event to every
 * listener added through addOnTouchListener, in the order they were added. The view keeps no
 * scroll or progress value of its own, so any reaction to dragging lives in those listeners.
 */
package com.sytera.gallery.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 横向刻度滚轮：绘制刻度线，触摸事件交给添加的监听（相册图片编辑的缩放条）
 */
public class ZLHorizontalProgressWheelView extends View {
    private final List<OnTouchListener> touchListeners = new ArrayList<>();
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ZLHorizontalProgressWheelView(Context context) {
        this(context, null);
    }

    public ZLHorizontalProgressWheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        linePaint.setColor(Color.GRAY);
        // The stroke is 2 dp converted to pixels, so the ticks keep their thickness on any screen
        // density.
        linePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
    }

    public void addOnTouchListener(OnTouchListener listener) {
        touchListeners.add(listener);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = false;
        for (OnTouchListener listener : touchListeners) {
            // The compound OR always calls onTouch, so every listener sees the event even after an
            // earlier one returned true.
            handled |= listener.onTouch(this, event);
        }
        // The view's own handling runs only when no listener consumed the event.
        return handled || super.onTouchEvent(event);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float spacing = 10 * getResources().getDisplayMetrics().density;
        float top = getHeight() / 4f;
        float bottom = getHeight() - top;
        // Ticks are 10 dp apart and start half a gap in. At density 1 on a 100 px wide view, x
        // runs 5, 15 and on to 95, which gives 10 lines, each spanning the middle half of the
        // height.
        for (float x = spacing / 2; x < getWidth(); x += spacing) {
            canvas.drawLine(x, top, x, bottom, linePaint);
        }
    }
}
