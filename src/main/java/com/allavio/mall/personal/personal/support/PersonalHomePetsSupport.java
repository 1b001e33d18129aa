/*
 * Drives a horizontal pet strip in a RecyclerView. The constructor installs a horizontal
 * LinearLayoutManager, a side snap helper and instant change animations, and the caller supplies
 * the adapter, total count and selected position. On a click, onClickRecyclerViewItem redraws the
 * new and old selected items and their neighbours. scrollItem2Visible then scrolls the strip by
 * whole multiples of a fixed 82dp step to bring the target into view. totalCount and
 * currentSelectPosition are only stored values; the caller keeps them in sync, and they drive the
 * edge and in-view checks.
 */
package com.allavio.mall.personal.personal.support;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.util.MLog;
import com.allavio.mall.personal.personal.adapter.PersonalHomePetAdapter20210920;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.recyclerview.LinearSideSnapHelper;

public class PersonalHomePetsSupport {
    private final RecyclerView recyclerView;
    /**
     * scrollItem2Visible checks this stored selection, not its position argument, against the
     * visible range.
     */
    private int currentSelectPosition = 0;
    /**
     * Used only to detect that the last visible item is the final one. It stays 0 until
     * setTotalCount is called.
     */
    private int totalCount = 0;
    private PersonalHomePetAdapter20210920 petAdapter20210920;
    /**
     * One scroll step in pixels (82dp). Every shift below scrolls by whole multiples of it.
     */
    private final int scrollWidth;

    public PersonalHomePetsSupport(Context context, @NonNull RecyclerView view){
        recyclerView = view;
        scrollWidth = ScreenUtils.dip2px(context, 82);
        recyclerView.setLayoutManager(new LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false));
        new LinearSideSnapHelper().attachToRecyclerView(recyclerView);
        if(recyclerView.getItemAnimator() != null){
            // A zero change duration makes the notifyItemChanged redraws show at once instead of
            // animating.
            recyclerView.getItemAnimator().setChangeDuration(0);
        }
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public void setAdapter(PersonalHomePetAdapter20210920 adapter20210920) {
        this.petAdapter20210920 = adapter20210920;
        recyclerView.setAdapter(petAdapter20210920);
    }

    public void setCurrentSelectPosition(int currentSelectPosition) {
        this.currentSelectPosition = currentSelectPosition;
    }

    //点击的回调
    public void onClickRecyclerViewItem(int selectPosition, int oldClickPostions, int count) {
        // Redraws the new and old positions plus each one's neighbours, bounded to 0..count-1.
        // Example: selecting 3 after 1 with count 5 notifies 3, 1, 4, 2, 2 and 0, so 2 is notified
        // twice. Nothing happens without an adapter or when selectPosition >= count.
        if (petAdapter20210920 != null && selectPosition < count) {
            petAdapter20210920.setShowAnim(true);
            petAdapter20210920.notifyItemChanged(selectPosition);
            petAdapter20210920.notifyItemChanged(oldClickPostions);
            if (selectPosition + 1 < count) {
                petAdapter20210920.notifyItemChanged(selectPosition + 1);
            }
            if (selectPosition - 1 >= 0) {
                petAdapter20210920.notifyItemChanged(selectPosition - 1);
            }
            if (oldClickPostions + 1 < count) {
                petAdapter20210920.notifyItemChanged(oldClickPostions + 1);
            }
            if (oldClickPostions - 1 >= 0) {
                petAdapter20210920.notifyItemChanged(oldClickPostions - 1);
            }
        }
    }

    //根据position将指定item滚动到可见范围
    public void scrollItem2Visible(int position) {
        MLog.d("PersonalHomePetsSupport.scrollItem2Visible="+position);
        // Returns without scrolling unless the manager is a LinearLayoutManager, since the
        // visible-position lookups need it.
        final @Nullable RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (layoutManager == null) {
            return;
        }
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }

        final @NonNull LinearLayoutManager linearManager = (LinearLayoutManager) layoutManager;
        final int firstVisibleItemPosition = linearManager.findFirstVisibleItemPosition();
        final int lastVisibleItemPosition = linearManager.findLastVisibleItemPosition();
        // Clicking item 0 while it is showing scrolls one step toward the start, pulling it fully
        // into view.
        if(firstVisibleItemPosition == 0 && position == 0){
            recyclerView.smoothScrollBy(-scrollWidth, 0);
            return;
        }

        // Mirror case at the end of the strip. If totalCount was never set, totalCount - 1 is -1
        // and this case cannot match.
        if(lastVisibleItemPosition == totalCount -1 && position == lastVisibleItemPosition){
            recyclerView.smoothScrollBy(scrollWidth, 0);
            return;
        }

        if(currentSelectPosition >= firstVisibleItemPosition
                && currentSelectPosition <= lastVisibleItemPosition ){
            //在可视范围
            final View selectedView = layoutManager.findViewByPosition(position);
            // A clipped target at or beyond a visible edge moves one step. If only one item is
            // visible, both scrolls run. Orientation 0 equals RecyclerView.HORIZONTAL, so clipping
            // is measured on width.
            if(!isCompletelyVisible(selectedView, 0)){
                if(position <= firstVisibleItemPosition){
                    recyclerView.smoothScrollBy(-scrollWidth, 0);
                }
                if(position >= lastVisibleItemPosition){
                    recyclerView.smoothScrollBy(scrollWidth, 0);
                }
            }
        }else{
            //不在可视范围
            if(position <= firstVisibleItemPosition){
                // Scrolls one step per item between target and edge, plus one. Example: first
                // visible 5, target 2 gives (3 + 1) * step to the left.
                int distance = (Math.abs(position - firstVisibleItemPosition) + 1) * scrollWidth;
                recyclerView.smoothScrollBy(-distance, 0);
            }else if(position >= lastVisibleItemPosition){
                int distance = (Math.abs(position - lastVisibleItemPosition) + 1) * scrollWidth;
                recyclerView.smoothScrollBy(distance, 0);
            }
        }
    }

    /**
     * Compares the on-screen part from getGlobalVisibleRect with the view's full size:
     * RecyclerView.HORIZONTAL checks width, and any other value checks height. A null view counts
     * as not visible.
     */
    public boolean isCompletelyVisible(View view, int orientation) {
        if (null == view) {
            return false;
        }
        final Rect bounds = new Rect();
        boolean isVisible = view.getGlobalVisibleRect(bounds);
        if (RecyclerView.HORIZONTAL == orientation) {
            return isVisible && Math.abs(bounds.right - bounds.left) >= view.getWidth();
        }
        return isVisible && Math.abs(bounds.bottom - bounds.top) >= view.getHeight();
    }
}
