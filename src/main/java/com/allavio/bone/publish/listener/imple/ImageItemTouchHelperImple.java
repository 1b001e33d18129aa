/*
 * Enables long-press drag reordering of the adapter's items, while items of type 0 stay fixed in
 * place. getMovementFlags decides per item whether it may move and in which directions. onMove
 * reorders the adapter's data list and notifies the move. onSelectedChanged paints the dragged row
 * white and clearView makes it transparent again. The swipe flag is always 0, so onSwiped has
 * nothing to do. Every data item must be a BaseBean, because both checks cast to it.
 */
package com.allavio.bone.publish.listener.imple;

import android.content.Context;
import android.graphics.Color;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.allavio.mall.common.android.BaseBean;

import java.util.Collections;
import java.util.List;

/** item拖拽效果监听实现者*/
public class ImageItemTouchHelperImple extends ItemTouchHelper.Callback {

    public Context mContext;
    public BaseMultiItemQuickAdapter mAdapter;

    public ImageItemTouchHelperImple(Context mContext, BaseMultiItemQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
        this.mContext = mContext;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        int dragFlag = 0, swipeFlag = 0;
        // GridLayoutManager is a subclass of LinearLayoutManager, so the grid test must come
        // first. If reversed, grids would only get up and down dragging.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
            //设置网格布局支持上下左右拖拽效果
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager) {
            dragFlag = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
            //设置线性布局支持上下拖拽效果
        }
        int position = viewHolder.getAdapterPosition();
        // An adapter position of -1 means the holder is not bound to a position, so nothing is
        // allowed.
        if (position < 0) {//position为-1时不允许滑动及拖拽
            return makeMovementFlags(0, 0);//不支持的移动
        }
        // A position at or past the data size has no bean to inspect, so that row stays fixed.
        if (position >= mAdapter.getData().size()) {
            return makeMovementFlags(0, 0);//不支持的移动
        }
        BaseBean bean = (BaseBean) mAdapter.getData().get(position);
        if (bean.getItemType() == 0) {//itemType为0的view不允许滑动及拖拽
            return makeMovementFlags(0, 0);//不支持的移动
        }
        return makeMovementFlags(dragFlag, swipeFlag);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder srcViewHolder, @NonNull RecyclerView.ViewHolder targetViewHolder) {
        List data = mAdapter.getData();
        int fromPosition = srcViewHolder.getAdapterPosition();
        int toPosition = targetViewHolder.getAdapterPosition();
        // Only the target is checked here, because getMovementFlags has already kept type-0 items
        // from being picked up.
        BaseBean bean = (BaseBean) data.get(toPosition);
        if (bean.getItemType() == 0) {
            return false;//itemType为0的view所在位置不允许被其他item占用
        }
        // Adjacent swaps move the dragged item one step at a time, and the others keep their
        // order. For a move from 1 to 4, the code swaps (1,2), (2,3) and (3,4). The item ends at
        // 4, and the items formerly at 2 to 4 each shift up one place.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        // The list is already reordered at this point. The notification only tells the
        // RecyclerView to animate the move.
        mAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {
    }


    @Override
    public void onSelectedChanged(@Nullable RecyclerView.ViewHolder viewHolder, int actionState) {
        // A non-idle state means a drag has started and a holder was passed. The idle call at the
        // drop is skipped, and clearView resets the colour instead.
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        // A full refresh after the drop rebinds every row against the final data order.
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        return true;
    }
}
