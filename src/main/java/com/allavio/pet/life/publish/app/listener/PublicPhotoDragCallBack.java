/*
 * Drives an ItemTouchHelper over the photo grid: a drag starts only when startDrag is called from
 * outside, each move shifts the item one step at a time through mData, and every active frame
 * checks whether the item's bottom edge has reached the delete bar. When the drag ends, clearView
 * removes the item if it was released inside the bar and then tells the listener that dragging is
 * over. isInDeleteArea carries that state from onChildDraw to clearView.
 */
package com.allavio.pet.life.publish.app.listener;

import android.graphics.Canvas;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.allavio.mall.common.upload.EntityChooseImage;
import com.allavio.util.util.ScreenUtils;

import java.util.Collections;
import java.util.List;

/**
 * Describe: 发布图片拖动排序；拖到屏幕底部的删除条上松手即删除该图片。加号（本地资源）不可拖动，也不可被换位。
 */
public class PublicPhotoDragCallBack extends ItemTouchHelper.Callback {
    /**
     * 屏幕底部删除条的高度（dp），图片底边拖进这一段即为删除状态
     */
    private static final int DELETE_BAR_HEIGHT = 50;
    /**
     * Positions from its ViewHolders are used directly as indexes into mData, so this adapter has
     * to be the one showing that list.
     */
    private BaseQuickAdapter<EntityChooseImage, ?> mAdapter;
    /**
     * 被排序、删除的图片列表
     */
    private List<EntityChooseImage> mData;
    /**
     * 判断加号的图片列表
     */
    private List<EntityChooseImage> mImages;
    /**
     * Optional; every call to it is null-checked, so sorting and deleting work without one.
     */
    private DragListener mDragListener;
    /**
     * Set on each active frame in onChildDraw, read once in clearView, then reset to false so the
     * next drag starts outside the delete area.
     */
    private boolean isInDeleteArea = false;

    public PublicPhotoDragCallBack(BaseQuickAdapter<EntityChooseImage, ?> adapter, List<EntityChooseImage> data, List<EntityChooseImage> images) {
        mAdapter = adapter;
        mData = data;
        mImages = images;
    }

    public void setDragListener(DragListener dragListener) {
        mDragListener = dragListener;
    }

    /**
     * An out-of-range position, such as -1 while a layout is pending, counts as not the add item;
     * only mImages is checked, which may be a different list from mData.
     */
    private boolean isAddItem(int position) {
        return position >= 0 && position < mImages.size() && mImages.get(position).isLocalResource();
    }

    @Override
    public boolean isLongPressDragEnabled() {
        // 拖动由长按监听调用 startDrag 开始
        return false;
    }

    @Override
    public int getMovementFlags(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // Zero flags make ItemTouchHelper refuse to drag the add item; swipe flags are zero for
        // every item, so no swipe is ever started.
        if (isAddItem(viewHolder.getAdapterPosition())) {
            return makeMovementFlags(0, 0);
        }
        int dragFlags = ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT;
        return makeMovementFlags(dragFlags, 0);
    }

    @Override
    public boolean onMove(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder, @NonNull RecyclerView.ViewHolder target) {
        int fromPosition = viewHolder.getAdapterPosition();
        int toPosition = target.getAdapterPosition();
        // Refusing a move onto the add item keeps it in its place at the end of the reordering.
        if (isAddItem(toPosition)) {
            return false;
        }
        // Adjacent swaps shift the items in between instead of exchanging the two ends: moving 0
        // to 2 in [A,B,C] swaps 0 with 1, then 1 with 2, giving [B,C,A], which matches what
        // notifyItemMoved animates.
        if (fromPosition < toPosition) {
            for (int i = fromPosition; i < toPosition; i++) {
                Collections.swap(mData, i, i + 1);
            }
        } else {
            for (int i = fromPosition; i > toPosition; i--) {
                Collections.swap(mData, i, i - 1);
            }
        }
        mAdapter.notifyItemMoved(fromPosition, toPosition);
        return true;
    }

    @Override
    public void onSwiped(@NonNull RecyclerView.ViewHolder viewHolder, int direction) {

    }

    @Override
    public void onSelectedChanged(RecyclerView.ViewHolder viewHolder, int actionState) {
        if (actionState == ItemTouchHelper.ACTION_STATE_DRAG && mDragListener != null) {
            mDragListener.dragState(true);
        }
        super.onSelectedChanged(viewHolder, actionState);
    }

    @Override
    public void onChildDraw(@NonNull Canvas c, @NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder,
                            float dX, float dY, int actionState, boolean isCurrentlyActive) {
        // Only while the finger holds the item; during the settle animation after release this is
        // false, so the last state from the active frames is kept.
        if (isCurrentlyActive) {
            int[] location = new int[2];
            recyclerView.getLocationOnScreen(location);
            // getBottom is relative to the RecyclerView, so adding the RecyclerView's top on
            // screen and the drag offset dY puts the item's bottom edge in screen coordinates.
            float itemBottom = location[1] + viewHolder.itemView.getBottom() + dY;
            // The area starts DELETE_BAR_HEIGHT dp above the bottom of the display; if dip2px
            // turns 50 dp into 150 px on a 2000 px high screen, an item counts as inside once its
            // bottom reaches 1850.
            int deleteTop = recyclerView.getResources().getDisplayMetrics().heightPixels
                    - ScreenUtils.dip2px(recyclerView.getContext(), DELETE_BAR_HEIGHT);
            isInDeleteArea = itemBottom >= deleteTop;
            if (mDragListener != null) {
                mDragListener.deleteState(isInDeleteArea);
            }
        }
        super.onChildDraw(c, recyclerView, viewHolder, dX, dY, actionState, isCurrentlyActive);
    }

    @Override
    public void clearView(@NonNull RecyclerView recyclerView, @NonNull RecyclerView.ViewHolder viewHolder) {
        // The position read next is where the item sits after any moves made during this drag.
        super.clearView(recyclerView, viewHolder);
        int position = viewHolder.getAdapterPosition();
        // The range check skips removal when the position is -1 or past the end of mData.
        if (isInDeleteArea && position >= 0 && position < mData.size()) {
            mData.remove(position);
            // Redraws every item, so those after the removed one shift up by one position.
            mAdapter.notifyDataSetChanged();
        }
        isInDeleteArea = false;
        // Called after any removal, in this order: delete state off, drag state off, then
        // clearView.
        if (mDragListener != null) {
            mDragListener.deleteState(false);
            mDragListener.dragState(false);
            mDragListener.clearView();
        }
    }

    /**
     * 拖动状态回调
     */
    public interface DragListener {
        /**
         * @param isDelete 是否已拖到删除区域
         */
        void deleteState(boolean isDelete);

        /**
         * @param isShowBar 是否正在拖动（显示删除条）
         */
        void dragState(boolean isShowBar);

        /**
         * 拖动结束
         */
        void clearView();
    }
}
