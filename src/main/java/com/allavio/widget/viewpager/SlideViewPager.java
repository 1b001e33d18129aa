/*
 * Restricts ViewPager swipes by a mode: normal, none, or only rightward or only leftward finger
 * movement. setScrollMode stores the mode read by both touch overrides. In the none mode
 * onInterceptTouchEvent never claims gestures, and in the one-direction modes onTouchEvent filters
 * each move by direction before handing it to ViewPager.
 */
package com.allavio.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.IntDef;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

// 一个关于 ViewPager 滑动的例子
// 1、滚动停滞，无法左右滚动
// 2、禁用左滚动
// 3、禁用右滚动
public class SlideViewPager extends ViewPager {

    public static final int SCROLL_MODE_NORMAL = -1;    //正常滚动
    public static final int SCROLL_MODE_NONE = 0;       // 禁用滚动
    public static final int SCROLL_MODE_RIGHT = 1;      // 只能往右滑动
    public static final int SCROLL_MODE_LEFT = 2;       // 只能往左滑动

    @IntDef(value = {SCROLL_MODE_NORMAL, SCROLL_MODE_NONE, SCROLL_MODE_RIGHT, SCROLL_MODE_LEFT})
    @Retention(RetentionPolicy.SOURCE)
    public @interface ScrollMode {}

    /**
     * Starts as SCROLL_MODE_NORMAL, so the pager acts like a plain ViewPager until setScrollMode
     * is called.
     */
    private @ScrollMode int mCurrentScrollMode = SCROLL_MODE_NORMAL;
    /**
     * X of the last accepted touch event. Each move is judged against it, so direction is checked
     * step by step, not from the original press.
     */
    private float mPressDownX = 0;

    public SlideViewPager(@NonNull Context context) {
        super(context);
    }

    public SlideViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollMode(@ScrollMode int mode) {
        mCurrentScrollMode = mode;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Returning false without calling super means the pager never takes the gesture, so its
        // children keep receiving it.
        if (mCurrentScrollMode == SCROLL_MODE_NONE) {
            return false;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (mCurrentScrollMode == SCROLL_MODE_NORMAL) {
            return super.onTouchEvent(ev);
        }

        // 禁用滚动
        if (mCurrentScrollMode == SCROLL_MODE_NONE) {
            return false;
        }

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                mPressDownX = ev.getX();
                return super.onTouchEvent(ev);
            }
            case MotionEvent.ACTION_UP: {
                return super.onTouchEvent(ev);
            }
            case MotionEvent.ACTION_MOVE: {
                // Positive means the finger moved right since the last accepted point. Example: in
                // mode RIGHT, a move from x 200 to 180 gives -20 and is dropped, while 200 to 230
                // gives +30 and is passed on.
                float moveX = ev.getX() - mPressDownX;
                //防止数值为 0 时，无效移动
                if (moveX == 0) {
                    return super.onTouchEvent(ev);
                }
                if (moveX > 0) {
                    //往右滑动
                    if (mCurrentScrollMode == SCROLL_MODE_NONE || mCurrentScrollMode == SCROLL_MODE_LEFT) {
                        return false;
                    }
                } else if (moveX < 0) {
                    //往左滑动
                    if (mCurrentScrollMode == SCROLL_MODE_NONE || mCurrentScrollMode == SCROLL_MODE_RIGHT) {
                        return false;
                    }
                }
                // Updated only for accepted moves, so rejected events are measured against the
                // last point ViewPager actually saw.
                mPressDownX = ev.getX();
                return super.onTouchEvent(ev);
            }
            default: {
                return super.onTouchEvent(ev);
            }
        }
    }

    @Override
    public void setCurrentItem(int item, boolean smoothScroll) {
        super.setCurrentItem(item, smoothScroll);
    }

    @Override
    public void setCurrentItem(int item) {
        // Single-argument calls always animate to the page.
        super.setCurrentItem(item, true);
    }
}
