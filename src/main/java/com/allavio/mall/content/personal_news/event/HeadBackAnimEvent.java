/*
 * Moves a background view vertically so it follows both a RecyclerView's scrolling and a
 * SmartRefresh header pull. As a scroll listener it adds up each dy and shifts the view up by that
 * running total while the total stays under 1000 px. As a refresh listener it clears that total on
 * every header move and pushes the view down by half the header offset. Both listeners share
 * mRecyclerViewOffset, so one instance must be registered on both the list and the refresh layout.
 * reset() clears the total and the translation.
 */
package com.allavio.mall.content.personal_news.event;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener;

public class HeadBackAnimEvent extends RecyclerView.OnScrollListener implements OnMultiPurposeListener {
    private View backView;

    /**
     * Scroll total, in px, at or beyond which onScrolled stops updating the translation, so the
     * view keeps the last value it set.
     */
    private final int HIDE_OFFSET_HEIGHT = 1000;

    /**
     * Last translation taken from the header pull, which is half of its offset.
     */
    private int mOffset = 0;

    /**
     * Running sum of dy since the last reset() or header move; it can go negative when scrolling
     * up.
     */
    private int mRecyclerViewOffset = 0;


    public void reset(){
        this.mRecyclerViewOffset = 0;
        // Setting translationY to 0 puts the view back at its layout position.
        backView.setTranslationY(0);
    }

    public HeadBackAnimEvent(View backView) {
        this.backView = backView;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // Example: a running total of 990 followed by dy 20 gives 1010, so the view stays at -990
        // until the total drops back below 1000.
        this.mRecyclerViewOffset += dy;
        if(Math.abs(this.mRecyclerViewOffset) < HIDE_OFFSET_HEIGHT) {
            // Negated so that scrolling content up moves the view up by the same amount.
            backView.setTranslationY(-this.mRecyclerViewOffset);
        }
    }


    @Override
    public void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight) {
        // Clears the scroll total so that the next scroll counts from zero again from the header
        // position.
        this.mRecyclerViewOffset = 0;
        // Integer halving, for example offset 75 gives a translation of 37, so the view moves at
        // half the pull speed.
        this.mOffset = offset / 2;
        backView.setTranslationY(this.mOffset);
    }


    /**
     * None of the remaining listener callbacks are used; they are empty to satisfy
     * OnMultiPurposeListener.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {

    }

    @Override
    public void onHeaderReleased(@NonNull RefreshHeader header, int headerHeight, int maxDragHeight) {

    }

    @Override
    public void onHeaderStartAnimator(@NonNull RefreshHeader header, int headerHeight, int maxDragHeight) {

    }


    @Override
    public void onHeaderFinish(@NonNull RefreshHeader header, boolean success) {

    }

    @Override
    public void onFooterReleased(@NonNull RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterStartAnimator(@NonNull RefreshFooter footer, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight) {

    }

    @Override
    public void onFooterFinish(@NonNull RefreshFooter footer, boolean success) {

    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {

    }
}
