package com.allavio.widget.recyclerview;

import android.content.Context;
import android.graphics.PointF;
import android.util.DisplayMetrics;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.LinearSmoothScroller;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 这是一个能直接使用{@link #smoothScrollToPosition(RecyclerView, RecyclerView.State, int)}或{@link #scrollToPosition(int)}快速平滑滚动的LinearLayoutManager
 */
public class FastScrollLinearLayoutManager extends LinearLayoutManager {

    /**
     * Scrolls faster than a plain LinearLayoutManager because the smooth-scroll duration is
     * capped; jumps without animation are unchanged.
     */
    public FastScrollLinearLayoutManager(Context context) {
        super(context);
    }

    /**
     * Start a smooth scroll to a RecyclerView's position.
     * The scroll time is computed for at most 3000 pixels, so long distances still scroll quickly.
     *
     * @param recyclerView The RecyclerView that's being scrolled.
     * @param position     The position to scroll to
     */
    @Override
    public void smoothScrollToPosition(RecyclerView recyclerView, RecyclerView.State state, int position) {
        LinearSmoothScroller linearSmoothScroller =
                new LinearSmoothScroller(recyclerView.getContext()) {
                    @Override
                    public PointF computeScrollVectorForPosition(int targetPosition) {
                        // Direction toward the target comes from this layout manager, so its
                        // orientation and reverse layout decide which way the scroller moves.
                        return FastScrollLinearLayoutManager.this.computeScrollVectorForPosition(targetPosition);
                    }

                    @Override
                    protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                        return super.calculateSpeedPerPixel(displayMetrics);
                    }

                    @Override
                    protected int calculateTimeForScrolling(int dx) {
                        // Distances above 3000 px are timed as 3000 px, so a longer jump moves
                        // faster instead of taking longer. For example, 9000 px takes the same
                        // time as 3000 px.
                        return super.calculateTimeForScrolling(dx > 3000 ? 3000 : dx);
                    }
                };
        linearSmoothScroller.setTargetPosition(position);
        startSmoothScroll(linearSmoothScroller);
    }

    /**
     * 普通的滚动
     *
     * @param position
     */
    @Override
    public void scrollToPosition(int position) {
        // Jumps without animation; the 3000 px time cap only applies to smoothScrollToPosition.
        super.scrollToPosition(position);
    }


}
