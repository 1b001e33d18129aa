/*
 * Reports a double click when two clicks are at most 800 ms apart, and reports nothing for single
 * clicks. Each click is timed against the last stored click time. A gap over the limit stores the
 * new time, and a short gap fires onDoubleClick and clears the stored time. Example: clicks at
 * 1000 and 1500 ms differ by 500, so onDoubleClick fires.
 */
package com.allavio.widget.interfase;

import android.view.View;

public abstract class OnDoubleClickListener2 implements View.OnClickListener {

    private long mLastBackPressedTime;
    private final long BACK_PRESSED_TIME = 800;//自定义 连点的存活时间

    public OnDoubleClickListener2() {
        // Starting from 0 makes the first click's gap huge, so it always counts as a first click.
        mLastBackPressedTime = 0;
    }

    @Override
    public void onClick(View view) {
        long currentTimeMillis = System.currentTimeMillis();
        long currentTime = currentTimeMillis - mLastBackPressedTime;
        if (currentTime > BACK_PRESSED_TIME) {
            //如果在存活时间内大于这个时间 那么就只点击了一下 并不是连点
            mLastBackPressedTime = currentTimeMillis;
        } else {
            //触发连点事件
            mLastBackPressedTime = 0;
            onDoubleClick(view);
        }
    }

    public abstract void onDoubleClick(View view);
}
