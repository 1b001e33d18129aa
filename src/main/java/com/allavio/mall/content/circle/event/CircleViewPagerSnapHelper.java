/*
 * Snaps a circle list to a section head after the user drags and releases. onScrolled keeps the
 * sign of the last vertical movement as a direction. On an idle that follows a drag,
 * onScrollStateChanged searches the Tangram adapter for the nearest cell whose extras type passes
 * supportCeiling and smooth-scrolls it to the top. Downward searches start at the first visible
 * item and move toward the end. Upward searches start at the item above it and move toward the
 * start, falling back to position 0 when the flag allows. The layout manager and item count are
 * cached on each handled idle and read by scrollTargetIndex.
 */
package com.allavio.mall.content.circle.event;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.util.MLog;
import com.allavio.widget.recyclerview.LinearTopSmoothScroller;
import com.tmall.wireless.tangram.TangramEngine;
import com.tmall.wireless.tangram.dataparser.concrete.PojoGroupBasicAdapter;
import com.tmall.wireless.tangram.structure.BaseCell;

/**
 * 类似{@link androidx.recyclerview.widget.PagerSnapHelper}与{@link androidx.recyclerview.widget.SnapHelper} 功能的滚动对象。
 */
public class CircleViewPagerSnapHelper extends RecyclerView.OnScrollListener {
    private LinearTopSmoothScroller mLinearTopSmoothScroller;
    private LinearLayoutManager mLinearLayoutManager;
    /**
     * Item count taken at the last handled idle event; scrollTargetIndex rejects targets at or
     * beyond it.
     */
    private int mChildCount = 0;
    /**
     * 当上一次为非停止状态时，记录上一次的滚动状态。
     */
    private int mLastScrollStatus;
    private String direction;

    public CircleViewPagerSnapHelper(@NonNull Context context, @NonNull TangramEngine tangramEngine) {

    }

    /**
     * 当没有找到需要滑动的目标时，是否自动滑动到顶部，默认为true （自动滚动）。
     */
    private boolean mEnableScrollToTopWhenNoCell = true;

    /**
     * 设置当没有找到需要滚动的item目标时，是否需要自动滚动到圈子顶部，默认值为true （需要自动滚动到顶部）。
     * @param enableScrollToTopWhenNoCell 当没有找到需要滚动的item时，是否自动滚动到顶部的标记
     */
    public void setEnableScrollToTopWhenNoCell(boolean enableScrollToTopWhenNoCell) {
        mEnableScrollToTopWhenNoCell = enableScrollToTopWhenNoCell;
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);

        // Negative dy means the content moved toward its start and is recorded as top; positive dy
        // is bottom, and zero clears the direction so the next idle does nothing.
        if (dy < 0) {
            direction = "top";
        } else if (dy > 0) {
            direction = "bottom";
        } else {
            direction = "";
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        //1，只在停止状态下处理
        if (newState != RecyclerView.SCROLL_STATE_IDLE) {
            // The last non-idle state is kept and not reset at idle. An idle that ends a fling, or
            // the SETTLING phase of this class's own smooth scroll, is therefore skipped. Only an
            // idle after DRAGGING snaps, which keeps a snap from triggering another.
            mLastScrollStatus = newState;
            return;
        }
        //2，上一次为惯性滚动的不处理
        if (mLastScrollStatus == RecyclerView.SCROLL_STATE_SETTLING) {
            return;
        }
        // 3，获取滚动控制器,不是线性滚动的不处理。
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        mLinearLayoutManager = (LinearLayoutManager) layoutManager;
        // 4，获取管理列表数据为自定义适配器，为非此适配器，不管理。
        RecyclerView.Adapter adapter = recyclerView.getAdapter();
        if (!(adapter instanceof PojoGroupBasicAdapter)) {
            return;
        }
        //5，可以开始执行定位逻辑。
        PojoGroupBasicAdapter basicAdapter = (PojoGroupBasicAdapter) adapter;
        //获取屏幕内的第一个元素与最后一个元素的索引。
        final int firstVisibleItemPosition = mLinearLayoutManager.findFirstVisibleItemPosition();
        final int lastVisibleItemPosition = mLinearLayoutManager.findLastVisibleItemPosition();
        // Cached for the bounds check in scrollTargetIndex; an empty direction falls through both
        // branches below and leaves the list where it stopped.
        mChildCount = adapter.getItemCount();
        MLog.d(String.format("屏幕内可见项：[%s ~ %s]", firstVisibleItemPosition, lastVisibleItemPosition));
        if ("top".equals(direction)) {
            //向上滚动。
            handledDirectionTop(recyclerView.getContext(), basicAdapter, firstVisibleItemPosition, lastVisibleItemPosition);
        } else if ("bottom".equals(direction)) {
            //向下滚动。
            handledDirectionBottom(recyclerView.getContext(), basicAdapter, firstVisibleItemPosition, lastVisibleItemPosition);
        }
    }

    /**
     * 处理向下滚动事件，根据firstVisibleItemPosition 与lastVisibleItemPosition元素滚动，定位到下一个目标元素。
     *
     * @param context                        上下文
     * @param basicAdapter                   数据适配器
     * @param firstVisibleItemPosition       第一个可见元素。
     * @param lastVisibleItemPosition        最后一个可见元素
     */
    private void handledDirectionBottom(@NonNull Context context, @NonNull PojoGroupBasicAdapter basicAdapter, int firstVisibleItemPosition, int lastVisibleItemPosition) {
        int targetIndex = -1;
        BaseCell baseCell;
        // The scan includes the first visible item itself, so a section head partly scrolled off
        // the top is pulled back. With first visible 3 and type-1004 cells at 3 and 7, the target
        // is 3; with heads only at 5 and 9, it is 5. No match leaves -1, and then nothing scrolls.
        for (int index = firstVisibleItemPosition; index < mChildCount; index++) {
            baseCell = basicAdapter.getItemByPosition(index);
            if(null == baseCell){
                continue;
            }
            if(supportCeiling(baseCell.extras.optString("type"))){
                targetIndex = index;
                break;
            }
        }
        scrollTargetIndex(context, targetIndex);
    }

    /**
     * 处理向上滚动事件，根据firstVisibleItemPosition 与lastVisibleItemPosition元素滚动，定位到下一个目标元素。
     *
     * @param context                        上下文
     * @param basicAdapter                   数据适配器
     * @param firstVisibleItemPosition       第一个可见元素。
     * @param lastVisibleItemPosition        最后一个可见元素
     */
    private void handledDirectionTop(@NonNull Context context, @NonNull PojoGroupBasicAdapter basicAdapter, int firstVisibleItemPosition, int lastVisibleItemPosition) {
        BaseCell baseCell;
        int targetIndex = 0;
        // At position 0 the target is the top itself, with no search.
        if (firstVisibleItemPosition != 0) {
            //当前位置与顶部不相等才进行寻找目标。
            targetIndex = -1;
            // Example: with first visible 4 and a head at 1, the target is 1. With no head above,
            // the result is -1, which becomes 0 when the flag is on or stops the scroll when it is
            // off.
            for (int index = firstVisibleItemPosition - 1; index >= 0; index--) {
                baseCell = basicAdapter.getItemByPosition(index);
                if(null == baseCell){
                    continue;
                }
                if(supportCeiling(baseCell.extras.optString("type"))){
                    targetIndex = index;
                    break;
                }
            }
        }
        if (mEnableScrollToTopWhenNoCell && targetIndex == -1) {
            targetIndex = 0;
        }
        scrollTargetIndex(context, targetIndex);
    }

    /**
     * A subclass can override this to change which cell types act as snap targets; here only the
     * string 1004 qualifies.
     */
    protected boolean supportCeiling(String type){
        return "1004".equals(type);
    }

    /**
     * 执行滚动到指定的位置。
     *
     * @param context    上下文
     * @param targetInex 目标索引位置
     */
    protected void scrollTargetIndex(@NonNull Context context, int targetInex) {
        if (targetInex < 0) {
            //为-1，是表示没有找到满足条件的，不做滚动处理
            return;
        }
        if (targetInex >= mChildCount) {
            //超过集合大小，不做滚动处理。
            return;
        }
        // Set only once an idle event has passed the layout-manager check, so a direct call before
        // that does nothing.
        if (null == mLinearLayoutManager) {
            return;
        }
        //创建指定位置项的滚动。
        mLinearTopSmoothScroller = new LinearTopSmoothScroller(context, targetInex);
        //让指定项滚动到顶部
        mLinearLayoutManager.startSmoothScroll(mLinearTopSmoothScroller);
    }
}
