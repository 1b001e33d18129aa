/*
 * Wraps CoordinatorLayout so a listener can follow how far a nested scrolling child has moved
 * vertically. Each onNestedScroll adds the consumed vertical distance to a running total. The
 * listener set through setOnRecyclerViewScrollListener is called only when that total lands on a
 * multiple of 10.
 */
package com.allavio.mall.personal.personal.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class MCoordinatorLayout extends CoordinatorLayout {
    /**
     * Running sum of every dyConsumed since construction. It is never reset, so scrolling back far
     * enough makes it negative.
     */
    private int recyclerViewOffsetY = 0;
    public interface RecyclerViewScrollListener{
        void recyclerViewScrolled(int offsetX, int offsetY);
    }
    private RecyclerViewScrollListener onRecyclerViewScrollListener;
    public void setOnRecyclerViewScrollListener(RecyclerViewScrollListener onRecyclerViewScrollListener) {
        this.onRecyclerViewScrollListener = onRecyclerViewScrollListener;
    }

    public MCoordinatorLayout(Context context) {
        super(context);
    }

    public MCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MCoordinatorLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
    @Override
    public void onNestedScroll(View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        recyclerViewOffsetY = recyclerViewOffsetY + dyConsumed;
        // For example, consumed steps of 3 then 7 give totals 3 and 10, so only the second call
        // notifies. A total of -20 also passes, since the remainder is 0.
        if(recyclerViewOffsetY % 10 == 0){
            if(onRecyclerViewScrollListener != null){
                // The first argument is this call's horizontal delta, not a running total.
                onRecyclerViewScrollListener.recyclerViewScrolled(dxConsumed, recyclerViewOffsetY);
            }
        }
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed, int type) {
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }
}
