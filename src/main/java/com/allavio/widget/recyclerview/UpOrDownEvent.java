/*
 * A scroll listener that turns a RecyclerView's vertical scroll deltas into one callback per
 * change of direction. It remembers the last reported direction in upDown and calls the listener
 * only when the sign of dy differs from it. A positive dy calls downListener, a negative dy calls
 * upListener, and a dy of zero changes nothing.
 */
package com.allavio.widget.recyclerview;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

public class UpOrDownEvent extends RecyclerView.OnScrollListener {
    UpOrDownListener upOrDownListener = null;


    public UpOrDownEvent(UpOrDownListener listener) {
        upOrDownListener = listener;
    }

    /**
     * 0 before any report, 1 after downListener, 2 after upListener. For example, dy values 5, 3,
     * -2, -4 call downListener once and then upListener once.
     */
    int upDown = 0;

    /**
     * dx水平  dy垂直
     * ＞0 向上滚动   ＜0 向下滚动
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Log.w("scroll-", "-dy>" + dy);

        if (upOrDownListener != null) {

            if (dy > 0) {
                if (upDown != 1) {

                    upDown = 1;
                    Log.w("scroll-", "-!-" + dy);
                    upOrDownListener.downListener();
                }
            } else if (dy < 0) {


                if (upDown != 2) {
                    upDown = 2;
                    Log.w("scroll-", "-?-" + dy);
                    upOrDownListener.upListener();

                }
            }
        }
    }


    public interface UpOrDownListener {
        void upListener();

        void downListener();
    }


}
