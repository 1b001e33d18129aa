/*
 * A scroll listener that requests older data when the first item becomes fully visible, and newer
 * data when the last item does. Both requests share one canPreLoadMore gate, and either request
 * closes it. The caller must call loadDataComplete after a load finishes, or neither end fires
 * again. Only a LinearLayoutManager, or a subclass, is supported.
 */
package com.allavio.widget.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 实现添加头部和尾部的加载双向监听事件
 */
public class LoadMoreBilateralEvent extends RecyclerView.OnScrollListener {
    // 上拉加载更多 回调接口
    private OnPreBilateralLoadMoreListener onPreLoadMoreListener;
    // 允许回调
    private boolean canPreLoadMore=true;
    // 是否还有数据
    private boolean hasMoreData=false;

    public LoadMoreBilateralEvent(OnPreBilateralLoadMoreListener onPreLoadMoreListener)
    {
        loadDataComplete();
        setOnPreLoadMoreListener(onPreLoadMoreListener);
    }

    /**
     * 添加回调接口
     * @param listener
     */
    public void setOnPreLoadMoreListener(OnPreBilateralLoadMoreListener listener){
        this.onPreLoadMoreListener=listener;
    }

    /**
     * 是否允许加载更多
     *
     * @param canPreLoadMore
     */
    public void setCanPreLoadMore(boolean canPreLoadMore) {
        this.canPreLoadMore = canPreLoadMore;
    }

    /**
     * 是否还有更多数据
     * @param has
     */
    public void setHasMoreData(boolean has){
        this.hasMoreData=has;
    }

    /**
     * 加载数据完毕
     */
    public void loadDataComplete(){
        setCanPreLoadMore(true);
    }

    /**
     * 是否还有更多数据
     *
     * @return
     */
    public boolean isHasMoreData() {
        return hasMoreData;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        // 检查回调接口
        if (onPreLoadMoreListener == null) {
            return;
        }
        // 转换布局
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        // A layout manager of another type makes the cast above throw. A missing one just skips
        // the check.
        if (manager == null) {
            return;
        }
        if (!canPreLoadMore) {
            return;
        }
        // 第一项完全可见时加载前面的数据，最后一项完全可见时加载后面的数据
        if (manager.findFirstCompletelyVisibleItemPosition() == 0 ) {
            // The gate closes before the callback, so scroll events that arrive while loading
            // don't request the same data again.
            setCanPreLoadMore(false);
            onPreLoadMoreListener.loadMoreForwardData();
        }
        // Rechecking the gate allows at most one request per event. With 3 items that all fit on
        // screen, both ends are fully visible, but only loadMoreForwardData fires until
        // loadDataComplete reopens the gate.
        if (canPreLoadMore && manager.findLastCompletelyVisibleItemPosition() == manager.getItemCount() - 1) {
            setCanPreLoadMore(false);
            onPreLoadMoreListener.loadMoreRearData();
        }
    }

    /**
     * 加载更多的回调接口
     */
    public interface OnPreBilateralLoadMoreListener {
        /**
         * 加载前的数据
         */
        void loadMoreForwardData();

        /**
         * 加载后续数据
         */
        void loadMoreRearData();
    }
}
