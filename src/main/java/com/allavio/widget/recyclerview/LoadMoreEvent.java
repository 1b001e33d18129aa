/*
 * A scroll listener that asks for the next page when the last visible item comes within
 * preLoadItemCount of the end. In news mode, the default, the check runs only when scrolling
 * settles, and requests are throttled to one per 800 ms. Otherwise it runs on every scroll step
 * and is gated by the stored canPreLoadMore flag, which each request clears and loadDataComplete
 * reopens. In both modes a request needs a listener and hasMoreData set to true.
 */
package com.allavio.widget.recyclerview;

import android.util.Log;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 * 实现无限加载
 */
public class LoadMoreEvent extends RecyclerView.OnScrollListener {
    /**
     * Tag for the debug message logged when a staggered grid has an unsupported span count.
     */
    private final String TAG = "common";

    //是否启用新闻客户端简单模式：滚动停止时才检查并加载
    private boolean ENABLE_NEWS_MODE = true;

    private OnPreLoadMoreListener onPreLoadMoreListener;
    /*** 距离列表末尾多少项时触发预加载*/
    private int preLoadItemCount = 5;
    /*** 上次加载的时间*/
    private long mLastLoadMoreTime = 0;
    /**
     * Both flags start false: nothing loads until setHasMoreData(true). Outside news mode,
     * loadDataComplete must also be called first.
     */
    private boolean hasMoreData = false;
    private boolean canPreLoadMore = false;

    public LoadMoreEvent(OnPreLoadMoreListener onPreLoadMoreListener) {
        this.onPreLoadMoreListener = onPreLoadMoreListener;
    }

    /*** 是否启用新闻客户端快速加载模式* @param newsModeEnable true 启用*/
    public void setNewsModeEnable(boolean newsModeEnable) {
        ENABLE_NEWS_MODE = newsModeEnable;
    }

    public void setOnPreLoadMoreListener(OnPreLoadMoreListener onPreLoadMoreListener) {
        this.onPreLoadMoreListener = onPreLoadMoreListener;
    }

    public void loadDataComplete() {
        this.canPreLoadMore = true;
    }

    public void setCanPreLoadMore(boolean canPreLoadMore) {
        this.canPreLoadMore = canPreLoadMore;
    }

    /*** 设置可以触发【上拉加载】的阈值* @param preLoadItemCount 列表倒数第N项
     */
    public void setPreLoadItemCount(int preLoadItemCount) {
        // One is added, so passing 5 stores 6. With 100 items, a load then fires once the last
        // visible position reaches 94. The default field value of 5 fires at 95.
        this.preLoadItemCount = preLoadItemCount + 1;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    public boolean isHasMoreData() {
        return hasMoreData;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // A newState of 0 is the idle state, so in news mode the handlers pass only when scrolling
        // stops. The stored canPreLoadMore flag is not consulted on this path.
        if (this.ENABLE_NEWS_MODE) {
            RecyclerView.LayoutManager tempLayoutManager = recyclerView.getLayoutManager();
            if (tempLayoutManager instanceof LinearLayoutManager) {
                handledLinearLayoutManager((LinearLayoutManager) tempLayoutManager, newState == 0);
            } else if (tempLayoutManager instanceof StaggeredGridLayoutManager) {
                handledStaggeredGridLayoutManager((StaggeredGridLayoutManager) tempLayoutManager, newState == 0);
            }
        }
    }

    /*** @param recyclerView 列表* @param dx 加载用户滑动的距离* @param dy 滑动的Y轴距离*/
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (!this.ENABLE_NEWS_MODE) {
            //根据布局类型检查是否需要加载
            RecyclerView.LayoutManager tempLayoutManager = recyclerView.getLayoutManager();
            if (tempLayoutManager instanceof LinearLayoutManager) {
                // The stored flag is passed here, so after one request this path stays silent
                // until loadDataComplete or setCanPreLoadMore(true).
                handledLinearLayoutManager((LinearLayoutManager) tempLayoutManager, canPreLoadMore);
            } else if (tempLayoutManager instanceof StaggeredGridLayoutManager) {
                handledStaggeredGridLayoutManager((StaggeredGridLayoutManager) tempLayoutManager, canPreLoadMore);
            } else if (tempLayoutManager instanceof GridLayoutManager) {
                handledGridLayoutManager((GridLayoutManager) tempLayoutManager, canPreLoadMore);
            }
        }
    }

    private void handledLinearLayoutManager(LinearLayoutManager manager, boolean canPreLoadMore) {
        // The parameter shadows the field. The gate is whatever the caller passed, while the
        // assignment below writes the field.
        if (onPreLoadMoreListener == null || !canPreLoadMore || !hasMoreData) {
            return;
        }
        //检查滑到底部没
        //可见的最后一个item在列表中的位置
        int mLastVisibleItemPosition = manager.findLastVisibleItemPosition();
        //获取总数量
        int totalItemCount = manager.getItemCount();
        // A layout with no children is skipped. With 20 items and the default of 5, this passes
        // once the last visible position is at least 15.
        if (manager.getChildCount() > 0 && mLastVisibleItemPosition >= totalItemCount - preLoadItemCount) {
            if (timeAllowCanLoadMore()) {
                // This clears the field, not the parameter. It blocks the onScrolled path until
                // the caller re-arms it.
                this.canPreLoadMore = false;
                onPreLoadMoreListener.loadMoreData();
            }
        }
    }

    private void handledGridLayoutManager(GridLayoutManager manager, boolean canPreLoadMore) {
        if (onPreLoadMoreListener == null || !canPreLoadMore || !hasMoreData) {
            return;
        }
        //检查滑到底部没
        //可见的最后一个item在列表中的位置
        int mLastVisibleItemPosition = manager.findLastVisibleItemPosition();
        //获取总数量
        int totalItemCount = manager.getItemCount();
        if (manager.getChildCount() > 0 && mLastVisibleItemPosition >= totalItemCount - preLoadItemCount) {
            if (timeAllowCanLoadMore()) {
                this.canPreLoadMore = false;
                onPreLoadMoreListener.loadMoreData();
            }
        }
    }

    private void handledStaggeredGridLayoutManager(StaggeredGridLayoutManager manager, boolean canPreLoadMore) {
        if (onPreLoadMoreListener == null || !canPreLoadMore || !hasMoreData) {
            return;
        }
        //瀑布流布局 要申明并初始化出来那几个参数
        int mLastVisibleItemPosition = 0;
        // One slot per span. findLastVisibleItemPositions fills each slot with the last visible
        // position in that span, and the largest is taken as the list's last visible position.
        int lastPositions[] = new int[manager.getSpanCount()];
        if (manager.getSpanCount() > 0) {
            manager.findLastVisibleItemPositions(lastPositions);
            if (manager.getSpanCount() == 1) {
                mLastVisibleItemPosition = lastPositions[0];
            } else if (manager.getSpanCount() == 2) {
                mLastVisibleItemPosition = Math.max(lastPositions[0], lastPositions[1]);
            } else if (manager.getSpanCount() == 3) {
                mLastVisibleItemPosition = Math.max(
                        Math.max(lastPositions[0], lastPositions[1]),
                        lastPositions[2]);
            } else {
                Log.d(TAG, "暂不支持SpanCount≥3的情况~");
            }
        } else {
            // A span count of zero throws here instead of being checked.
            throw new RuntimeException("StaggeredGridLayoutManager的SpanCount不能设置为0~");
        }
        //获取总数量
        int totalItemCount = manager.getItemCount();
        if (manager.getChildCount() > 0 && mLastVisibleItemPosition >= totalItemCount - preLoadItemCount) {
            if (timeAllowCanLoadMore()) {
                this.canPreLoadMore = false;
                onPreLoadMoreListener.loadMoreData();
            }
        }
    }

    //限制快速连续上滑时的重复触发
    private boolean timeAllowCanLoadMore() {
        // Outside news mode there is no throttle; only the canPreLoadMore gate limits requests.
        if (!ENABLE_NEWS_MODE) {
            return true;
        }
        long curTime = System.currentTimeMillis();
        long tempT = (curTime - mLastLoadMoreTime);
        // For checks at 1000 ms and then 1500 ms, 500 is not over 800, so the second is refused. A
        // check at 1900 ms passes and becomes the new reference time. Because the field starts at
        // 0, the first check always passes.
        if (tempT > 800) {
            mLastLoadMoreTime = curTime;
            return true;
        }
        return false;
    }

    /**
     * 加载更多的回调接口
     */
    public interface OnPreLoadMoreListener {
        /**
         * 实现数据的加载
         */
        void loadMoreData();
    }
}
