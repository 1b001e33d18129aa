/*
 * Tells a single click from a double click by waiting a fixed window after the first click and
 * counting the clicks that land inside it. The first click posts one delayed task on the main
 * looper, and each later click in the window only raises clickCount. When the task runs it reports
 * onClick for one click or onDoubleClick for two or more, then resets the shared counter and flag.
 * Example: with the 300 ms default, clicks at 0 and 200 ms give a count of 2 at 300 ms, so a
 * double click is reported.
 */
package com.allavio.widget.interfase;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public class OnDoubleClickListener implements View.OnClickListener {

    // 双击的间隔时间，单位为毫秒
    private int doubleClickDuration = 300;
    private int clickCount = 0;
    private final Handler handler;
    /**
     * True while a delayed check is pending; it stops later clicks in the same window from posting
     * a second task.
     */
    private boolean handledRun = false;
    /**
     * Passed back unchanged with every callback so one listener class can serve several list
     * positions.
     */
    private final int ofListIndex;
    private final OnViewTouchListener onViewTouchListener;
    public interface OnViewTouchListener{
        void onDoubleClick(View v, int ofListIndex);
        void onClick(View v, int ofListIndex);
    }
    /**
     * The handler is bound to the main looper, so the delayed task runs on the same thread as the
     * click callbacks that change clickCount.
     */
    public OnDoubleClickListener(OnViewTouchListener listener, int ofListIndex) {
        this.handler = new Handler(Looper.getMainLooper());
        this.ofListIndex = ofListIndex;
        this.onViewTouchListener = listener;
    }

    /**
     * Only affects windows posted after the call, because each post reads the value at the moment
     * of the first click.
     */
    public void setDoubleClickDuration(int doubleClickDuration) {
        this.doubleClickDuration = doubleClickDuration;
    }

    @Override
    public void onClick(final View v) {
        clickCount++;
        if (!handledRun) {
            handledRun = true;
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (clickCount == 1) {
                        if(onViewTouchListener != null) {
                            onViewTouchListener.onClick(v, ofListIndex);
                        }
                    } else if (clickCount >= 2) {
                        if(onViewTouchListener != null) {
                            onViewTouchListener.onDoubleClick(v, ofListIndex);
                        }
                    }
                    handler.removeCallbacks(this);
                    // Resetting both fields lets the next click open a fresh window.
                    clickCount = 0;
                    handledRun = false;
                }
            }, doubleClickDuration);
        }
    }
}
