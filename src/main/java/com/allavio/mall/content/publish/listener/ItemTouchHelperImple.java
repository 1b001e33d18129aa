/*
 * Lets the user reorder adapter items by long-press drag, with no swipe. getMovementFlags allows
 * directions per item based on the layout manager and blocks items of type 0. onMove shifts the
 * dragged item through the adapter's data list one step at a time and reports the move, and
 * clearView restores the background and rebinds the list when the drag ends. The adapter's data
 * must hold only BaseBean items, since both methods cast to it.
 */
package com.allavio.mall.content.publish.listener;

import android.content.Context;
import android.graphics.Color;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.allavio.mall.common.android.BaseBean;

import java.util.Collections;
import java.util.List;

public class ItemTouchHelperImple extends ItemTouchHelper.Callback {

    public BaseMultiItemQuickAdapter mAdapter;
    public Context mContext;
    /**
     * 条目拖动的辅助类
     * @param mContext
     * @param mAdapter
     */
    public ItemTouchHelperImple(Context mContext, BaseMultiItemQuickAdapter mAdapter) {
        this.mAdapter = mAdapter;
        this.mContext = mContext;
    }
    @Override
    public boolean isLongPressDragEnabled() {
        //是否支持拖动操作
        return true;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        //描述可能触发动作的移动标记
        //先判断是哪种布局管理器
        int dragFlags = 0;
        int swipeFlags = 0;
        // Grid is tested first because GridLayoutManager is a subclass of LinearLayoutManager; in
        // the other order, grids would get only up and down. Any other layout manager gets no drag
        // flags.
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager){
            //四个方向都可以拖动
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT |ItemTouchHelper.RIGHT;
        } else if (recyclerView.getLayoutManager() instanceof LinearLayoutManager){
            //上下拖动
            dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN;
        }

        //获取当前条目
        int position = viewHolder.getAdapterPosition();
        // Items of type 0 stay fixed: they cannot be picked up here, and onMove refuses them as
        // targets.
        BaseBean itemData = (BaseBean) mAdapter.getData().get(position);
        if(itemData.getItemType() == 0){
            //设置拖动标记0，也就代表不支持拖动
            return makeMovementFlags(0,0);
        }

        return makeMovementFlags(dragFlags, swipeFlags);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder,
                          RecyclerView.ViewHolder target) {
        //移动过程中移动的逻辑
        List data = mAdapter.getData();
        //获取原来位置
        int fromPosition = viewHolder.getAdapterPosition();
        //要去的位置是第几个条目
        int toPosition = target.getAdapterPosition();


        BaseBean itemData = (BaseBean) data.get(toPosition);
        if(itemData.getItemType() == 0){
            return false;
        }
        // Adjacent swaps shift every item in between by one. For example, moving 1 to 3 does
        // swap(1,2) then swap(2,3), so the old items at 2 and 3 end at 1 and 2.
        if (fromPosition < toPosition) {
            //分别把中间所有的item的位置重新交换
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(data, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(data, i, i - 1);
            }
        }
        //返回true表示执行拖动
        mAdapter.notifyItemMoved(fromPosition,toPosition);
        return true;
    }

    /**
     * Not reached in practice, because getMovementFlags always passes zero swipe flags.
     */
    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {

    }


    /**
     * Any non-idle state, such as a drag, paints the row white until clearView makes it
     * transparent again.
     */
    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        //不在闲置状态
        if (actionState != ItemTouchHelper.ACTION_STATE_IDLE) {
            //设置拖拽时背景
            viewHolder.itemView.setBackgroundColor(Color.WHITE);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void clearView(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        super.clearView(recyclerView, viewHolder);
        //恢复背景
        viewHolder.itemView.setBackgroundColor(Color.TRANSPARENT);
        // Rebinds every row after the drop, so each row shows the reordered data.
        mAdapter.notifyDataSetChanged();
    }
}
