package com.allavio.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearSnapHelper;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SnapHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * A list that pages: after a scroll the nearest item snaps into place and becomes the current
 * page, and the listeners hear of each change of page.
 */
public class RecyclerViewPager extends RecyclerView {

    private final List<OnPageChangedListener> onPageChangedListeners = new ArrayList<>();
    private SnapHelper snapHelper;
    private int currentPosition;

    public RecyclerViewPager(@NonNull Context context) {
        this(context, null);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecyclerViewPager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        setSinglePageFling(true);
    }

    /**
     * @param singlePageFling true: a fling moves one page at most; false: a fling may pass several
     */
    public void setSinglePageFling(boolean singlePageFling) {
        if (snapHelper != null) {
            snapHelper.attachToRecyclerView(null);
        }
        snapHelper = singlePageFling ? new PagerSnapHelper() : new LinearSnapHelper();
        snapHelper.attachToRecyclerView(this);
    }

    public void addOnPageChangedListener(OnPageChangedListener listener) {
        onPageChangedListeners.add(listener);
    }

    public void clearOnPageChangedListeners() {
        onPageChangedListeners.clear();
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    @Override
    public void scrollToPosition(int position) {
        super.scrollToPosition(position);
        // Heard once the page is up: a page opening on its last month adds its listener after
        // scrolling there.
        post(() -> changePage(position));
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && getLayoutManager() != null) {
            View snapView = snapHelper.findSnapView(getLayoutManager());
            if (snapView != null) {
                changePage(getChildAdapterPosition(snapView));
            }
        }
    }

    private void changePage(int position) {
        if (position == NO_POSITION || position == currentPosition) {
            return;
        }
        int oldPosition = currentPosition;
        currentPosition = position;
        for (OnPageChangedListener listener : new ArrayList<>(onPageChangedListeners)) {
            listener.OnPageChanged(oldPosition, position);
        }
    }

    public interface OnPageChangedListener {

        void OnPageChanged(int oldPosition, int newPosition);
    }
}
