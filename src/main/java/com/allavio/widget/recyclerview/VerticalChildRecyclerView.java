/*
 * A RecyclerView that stops consuming a vertical drag once it cannot scroll any further in that
 * drag's direction. onTouchEvent records the press point on ACTION_DOWN and compares each
 * ACTION_MOVE's y with it. A finger moving down checks canScrollVertically(-1), and any other move
 * checks canScrollVertically(1). When the check fails it returns false instead of letting
 * RecyclerView scroll. All other actions go straight to the superclass.
 */
package com.allavio.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

public class VerticalChildRecyclerView extends RecyclerView {
    public VerticalChildRecyclerView(@NonNull Context context) {
        super(context);
    }

    public VerticalChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public VerticalChildRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float pressX = 0f;
    private float pressY = 0f;

    /**
     * Holds the latest move point; only lastY is read, and only during that same event.
     */
    private float lastX = 0f;
    private float lastY = 0f;

    public boolean isCanViewMoreUp() {
        //是否可以继续往上滑动
        return super.canScrollVertically(-1);
    }

    public boolean isCanViewMoreDown() {
        //是否可以继续往下滑动
        return super.canScrollVertically(1);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                pressX = ev.getX();
                pressY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                lastX = ev.getX();
                lastY = ev.getY();
                // Direction is measured from the press point, not from the previous move, so it is
                // the net drag since ACTION_DOWN; an equal y counts as the downward-content case.
                if (lastY > pressY) {
                    //往上滑动
                    if (!isCanViewMoreUp()) {
                        //不能往上滑，交给父容器
                        Log.d("common", "已经不能处理往上滑动，交给父容器吧");
                        // Returning false skips super.onTouchEvent, so the list does not scroll
                        // for this move.
                        return false;
                    }
                } else {
                    //往下滑动
                    if (!isCanViewMoreDown()) {
                        //不能往下滑，交给父容器
                        Log.d("common", "已经不能查看更多底部内容了，交给父容器吧");
                        return false;
                    }
                }
                break;
        }
        return super.onTouchEvent(ev);
    }
}
