/*
 * A RecyclerView that, on every touch event it dispatches, first forbids the parent from
 * intercepting and then may allow it again. It records the x of ACTION_DOWN. On each ACTION_MOVE
 * it keeps interception forbidden only while the finger is left of that start x, so leftward drags
 * stay with the list and other drags can be taken by the parent.
 */
package com.allavio.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 处理父容器和RecyclerView滑动处理事件的冲突
 */
public class SwipeRecyclerView extends RecyclerView {

    public SwipeRecyclerView(@NonNull Context context) {
        super(context);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public SwipeRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Finger x at the most recent ACTION_DOWN, in this view's coordinates; every ACTION_MOVE is
     * compared against it.
     */
    float startX = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        //默认请求禁止父View拦截事件
        getParent().requestDisallowInterceptTouchEvent(true);
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // An x equal to startX takes the else branch, so a purely vertical move lets the
                // parent intercept.
                if (ev.getX() < startX) {
                    //向左滑动，请求禁止父View拦截MOVE事件
                    getParent().requestDisallowInterceptTouchEvent(true);
                } else {
                    //向右滑动，请求允许父View拦截MOVE事件
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
