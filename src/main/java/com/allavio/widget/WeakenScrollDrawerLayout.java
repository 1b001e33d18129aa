/*
 * A DrawerLayout that, while the optimization flag is on, takes over a drag from its children only
 * when the drag is mostly horizontal, so vertical scrolling in the content stays with the content.
 * A down event records the start point, and each later move is judged against it once it has gone
 * past the touch slop. Measuring turns both incoming specs into exact ones of the same size.
 */
package com.allavio.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;

public class WeakenScrollDrawerLayout extends DrawerLayout {

    private boolean mIsEnableScrollOptimization = true;
    /**
     * How many times the horizontal move must exceed the vertical one before the drag is
     * intercepted; with 4, a 50 px horizontal move intercepts against 10 px vertical but not
     * against 15 px.
     */
    private int mScrollOptimizationMultiple = 4;

    private int mTouchSlop;
    private float mLastMotionX;
    private float mLastMotionY;

    public WeakenScrollDrawerLayout(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public WeakenScrollDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public WeakenScrollDrawerLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews(context);
    }

    private void initViews(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setEnableScrollOptimization(boolean enableScrollOptimization) {
        mIsEnableScrollOptimization = enableScrollOptimization;
    }

    public void setScrollOptimizationMultiple(int scrollOptimizationMultiple) {
        this.mScrollOptimizationMultiple = scrollOptimizationMultiple;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // 是否开启优化
        if (mIsEnableScrollOptimization) {
            float x = ev.getX();
            float y = ev.getY();
            switch (ev.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    mLastMotionX = x;
                    mLastMotionY = y;
                } break;
                case MotionEvent.ACTION_MOVE: {
                    // Distances are taken from the down point, not the previous move, and
                    // truncated to whole pixels.
                    int dx = (int) Math.abs(x - mLastMotionX);
                    int dy = (int) Math.abs(y - mLastMotionY);
                    // 当滑动距离大于最小滑动距离之后，可以进行判断
                    if (dx * dx + dy * dy > mTouchSlop * mTouchSlop) {
                        // Past the slop this answer is returned directly and the superclass is not
                        // consulted for the event.
                        return dx > mScrollOptimizationMultiple * dy; // Y轴移动距离过大，放弃拦截事件
                    }
                } break;
            }
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(ev);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Keeps the offered sizes but marks them EXACTLY, so a wrap_content drawer is measured to
        // the full offered size.
        super.onMeasure(MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(widthMeasureSpec), MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(MeasureSpec.getSize(heightMeasureSpec), MeasureSpec.EXACTLY));
    }
}
