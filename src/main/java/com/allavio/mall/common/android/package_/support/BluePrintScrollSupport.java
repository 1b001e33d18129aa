/*
 * Tells a menu which list item is first visible as a RecyclerView scrolls, so the menu can follow
 * the list. A caller sets the flag through setScrollByClickMenu(true) before scrolling the list
 * from a menu tap. While the flag is on, scroll events are not reported, so the menu does not get
 * its own scroll echoed back. The flag clears itself when scrolling goes idle.
 */
package com.allavio.mall.common.android.package_.support;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.util.MLog;

/**
 * 用于监听蓝图页的滚动支持类
 */
public class BluePrintScrollSupport extends RecyclerView.OnScrollListener {
    public interface OnMenuSelectedListener{
        /**
         * 菜单选中事件
         * @param index 选中项位置
         */
        void onSelectedMenu(int index);
    }
    /**
     * Set true by the caller before a menu-driven scroll and reset to false on SCROLL_STATE_IDLE,
     * so it covers exactly one scroll run.
     */
    private boolean isScrollByClickMenu = false;
    /**
     * May be null, in which case scrolling is tracked but nothing is reported.
     */
    private final OnMenuSelectedListener onMenuSelectedListener;

    public BluePrintScrollSupport(OnMenuSelectedListener onMenuSelectedListener) {
        this.onMenuSelectedListener = onMenuSelectedListener;
    }

    public void setScrollByClickMenu(boolean scrollByClickMenu) {
        isScrollByClickMenu = scrollByClickMenu;
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        // Clearing only on idle keeps the flag on through the whole scroll and its fling, so no
        // position reports leak in mid-animation.
        if(newState == RecyclerView.SCROLL_STATE_IDLE){
            isScrollByClickMenu = false;
        }
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        final RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        // Other layout managers are ignored; GridLayoutManager is still handled because it extends
        // LinearLayoutManager.
        if(manager instanceof LinearLayoutManager){
            handledLinearLayoutManager((LinearLayoutManager)manager);
        }
    }

    private void handledLinearLayoutManager(LinearLayoutManager manager) {
        if(isScrollByClickMenu){
            MLog.d("手动点击菜单触发了列表滑动，不需要再次反过来改变菜单状态~");
            return;
        }
        // 首个可见的
        final int startSelectPosition = manager.findFirstVisibleItemPosition();
        // The position can be RecyclerView.NO_POSITION (-1) when nothing is visible, and it is
        // passed on unchanged.
        if(null != onMenuSelectedListener){
            onMenuSelectedListener.onSelectedMenu(startSelectPosition);
        }
    }


}
