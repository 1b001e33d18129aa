// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout): not served (2.x is, under another
// package); only the members this app calls.
package com.scwang.smartrefresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshFooter;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;

/** Told of every step of pulling the header and the footer, and of refresh, load-more and state changes. */
public interface OnMultiPurposeListener extends OnRefreshListener {
    void onHeaderMoving(RefreshHeader header, boolean isDragging, float percent, int offset, int headerHeight, int maxDragHeight);

    void onHeaderReleased(@NonNull RefreshHeader header, int headerHeight, int maxDragHeight);

    void onHeaderStartAnimator(@NonNull RefreshHeader header, int headerHeight, int maxDragHeight);

    void onHeaderFinish(@NonNull RefreshHeader header, boolean success);

    void onFooterMoving(RefreshFooter footer, boolean isDragging, float percent, int offset, int footerHeight, int maxDragHeight);

    void onFooterReleased(@NonNull RefreshFooter footer, int footerHeight, int maxDragHeight);

    void onFooterStartAnimator(@NonNull RefreshFooter footer, int footerHeight, int maxDragHeight);

    void onFooterFinish(@NonNull RefreshFooter footer, boolean success);

    void onLoadMore(@NonNull RefreshLayout refreshLayout);

    void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState);
}
