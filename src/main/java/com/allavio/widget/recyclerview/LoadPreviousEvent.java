package com.allavio.widget.recyclerview;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Loads the earlier page when the list is scrolled up to near its first item; the counterpart of
 * {@link LoadMoreEvent}. After a load, loadDataComplete must be called before the next one.
 */
public class LoadPreviousEvent extends RecyclerView.OnScrollListener {

    /**
     * How near the first item the list must come, in items.
     */
    private static final int PRE_LOAD_ITEM_COUNT = 5;

    private final OnPreLoadPreviousListener onPreLoadPreviousListener;
    /**
     * Starts false, so nothing loads until setHasMoreData(true) is called.
     */
    private boolean hasMoreData = false;
    private boolean canPreLoad = false;

    public LoadPreviousEvent(OnPreLoadPreviousListener onPreLoadPreviousListener) {
        this.onPreLoadPreviousListener = onPreLoadPreviousListener;
    }

    public void loadDataComplete() {
        canPreLoad = true;
    }

    public void setHasMoreData(boolean hasMoreData) {
        this.hasMoreData = hasMoreData;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        if (dy >= 0 || !canPreLoad || !hasMoreData || !(recyclerView.getLayoutManager() instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager manager = (LinearLayoutManager) recyclerView.getLayoutManager();
        if (manager.getChildCount() > 0 && manager.findFirstVisibleItemPosition() <= PRE_LOAD_ITEM_COUNT) {
            canPreLoad = false;
            onPreLoadPreviousListener.loadPreviousData();
        }
    }

    public interface OnPreLoadPreviousListener {

        void loadPreviousData();
    }
}
