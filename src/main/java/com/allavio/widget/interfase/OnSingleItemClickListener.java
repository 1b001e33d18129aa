/*
 * Throttles item clicks, passing one to onSingleItemClick only when more than 1000 ms have gone by
 * since the last click that was passed on.
 */
package com.allavio.widget.interfase;

import android.view.View;
import android.widget.AdapterView;

public abstract class OnSingleItemClickListener implements AdapterView.OnItemClickListener {

    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long mLastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = System.currentTimeMillis();
        if ((currentTime - mLastClickTime) > MIN_CLICK_DELAY_TIME) {
            // 处理你的点击事件逻辑
           onSingleItemClick(parent,view,position,id);
            // Only passed clicks update the time, so ignored clicks don't extend the wait: a click
            // passed at 0 ms, one ignored at 600 ms, and one at 1001 ms that is passed on.
            mLastClickTime = currentTime;
        }
    }

    public abstract void onSingleItemClick(AdapterView<?> parent, View view, int position, long id);
}
