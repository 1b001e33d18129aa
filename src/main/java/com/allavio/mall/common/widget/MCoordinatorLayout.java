/*
 * Extends CoordinatorLayout to turn nested scroll events into a running vertical offset and hand
 * it to a RecyclerViewScrollListener. Each onNestedScroll adds the child's consumed dy to
 * recyclerViewOffsetY and, when anything moved, reports the dx of that event together with the
 * running total dy.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 *  折叠ScrollView 的外部布局框架
 * app:layout_collapseMode="none"  不折叠内容
 * app:layout_collapseMode="parallax"  折叠内容
 * app:layout_collapseMode="pin"  悬浮部分内容
 *
 * view中添加：app:layout_behavior="@string/appbar_scrolling_view_behavior"  （对应这个view跟随滚动，包含则fab）
 */
public class MCoordinatorLayout extends CoordinatorLayout {

    /**
     * Sum of every consumed dy since construction; scrolling back consumes negative dy and lowers
     * it again, so consumed values of 30 and then -10 are reported as 30 and then 20.
     */
    private int recyclerViewOffsetY = 0;

    public void setOnRecyclerViewScrollListener(RecyclerViewScrollListener onRecyclerViewScrollListener) {
        this.onRecyclerViewScrollListener = onRecyclerViewScrollListener;
    }

    private RecyclerViewScrollListener onRecyclerViewScrollListener;

    public MCoordinatorLayout(@NonNull Context context) {
        super(context);
    }

    public MCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MCoordinatorLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }



    @Override
    public void onNestedScroll(@NonNull View target, int dxConsumed, int dyConsumed, int dxUnconsumed, int dyUnconsumed, int type, @NonNull int[] consumed) {
        super.onNestedScroll(target, dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, type, consumed);
        recyclerViewOffsetY += dyConsumed;
        // Events that consumed nothing are not reported, so the listener does not see the same
        // total twice in a row.
        if (dyConsumed != 0 || dxConsumed != 0) {
            if (onRecyclerViewScrollListener != null) {
                onRecyclerViewScrollListener.recyclerViewScrolled(dxConsumed, recyclerViewOffsetY);
            }
        }



    }

    @Override
    public void onNestedPreScroll(@NonNull View target, int dx, int dy, @NonNull int[] consumed, int type) {
        // Only delegates; pre-scroll consumption is not added to the offset.
        super.onNestedPreScroll(target, dx, dy, consumed, type);
    }

    public interface RecyclerViewScrollListener {
        void recyclerViewScrolled(int dxOffset, int dyTotalOffset);
    }

}
