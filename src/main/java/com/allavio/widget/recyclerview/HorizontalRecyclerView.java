/*
 * A RecyclerView that decides on every touch whether its parent may take the gesture over. On
 * ACTION_DOWN it stops the parent from intercepting and records the raw touch point. On each
 * ACTION_MOVE it compares horizontal and vertical travel since the previous event. It keeps the
 * gesture when horizontal travel is at least as large, and otherwise hands it back to the parent.
 */
package com.allavio.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalRecyclerView extends RecyclerView {
    private float lastX = 0;
    private float lastY = 0;
    public HorizontalRecyclerView(Context context) {
        super(context);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HorizontalRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }


    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getAction();
        float currentX = ev.getRawX();
        float currentY = ev.getRawY();
        switch (action){
            case MotionEvent.ACTION_DOWN:
                //告诉父view不拦截事件了，有事情自己处理
                getParent().requestDisallowInterceptTouchEvent(true);
                lastX = currentX;
                lastY = currentY;
                break;
            case MotionEvent.ACTION_MOVE:
                // Raw coordinates are screen-based, so the list's own position doesn't affect
                // them. Ties count as horizontal: a step of 10 px across and 10 px down keeps the
                // gesture here.
                if((int)(0+Math.abs(currentX - lastX))>=(int)(0+Math.abs(currentY - lastY))){
                    getParent().requestDisallowInterceptTouchEvent(true);
                }else{
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                // Updating on every move measures each step, not the whole drag, so the decision
                // can flip partway through a gesture.
                lastX = currentX;
                lastY = currentY;
                break;
            case MotionEvent.ACTION_UP:
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }
}
