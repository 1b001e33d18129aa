/*
 * A drag module for a BaseQuickAdapter list. It replaces the default drag callback and item-touch
 * helper, then attaches them to the given RecyclerView. ItemTouchHelper's own long-press start is
 * turned off; drags start only through onItemLongClick.
 */
package com.allavio.bone.shop.service.management.listener;

import android.view.View;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.dragswipe.DragAndSwipeCallback;
import com.chad.library.adapter.base.module.BaseDraggableModule;

public class DraggableModuleImpl extends BaseDraggableModule {
    private final RecyclerView recyclerView;
    public DraggableModuleImpl(BaseQuickAdapter<?, ?> baseQuickAdapter, RecyclerView recyclerView) {
        super(baseQuickAdapter);
        this.recyclerView = recyclerView;
        // The callback has to exist before the ItemTouchHelper below, because the helper is built
        // around it.
        itemTouchHelperCallback = new DragAndSwipeCallback(this) {
            // Items tagged "select" can't be dropped onto
            @Override
            public boolean canDropOver(RecyclerView recyclerView,
                                       RecyclerView.ViewHolder current,
                                       RecyclerView.ViewHolder target) {
                // A view with no tag, or a non-String tag, falls back to the library's default
                // drop rule.
                if (target.itemView.getTag() instanceof String) {
                    return !"select".equals(target.itemView.getTag().toString());
                } else {
                    return super.canDropOver(recyclerView, current, target);
                }
            }
            @Override
            public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder source, RecyclerView.ViewHolder target) {
                return super.onMove(recyclerView, source, target);
            }
            @Override
            public boolean isLongPressDragEnabled() {
                // Returning false stops ItemTouchHelper from starting a drag on any long press by
                // itself; onItemLongClick starts drags manually.
                return false;
            }
        };
        itemTouchHelper = new ItemTouchHelper(itemTouchHelperCallback);
        setDragEnabled(true);
        setDragOnLongPressEnabled(true);
        attachToRecyclerView(recyclerView);
    }
    // Dragging starts only from views tagged "image"
    public boolean onItemLongClick(BaseQuickAdapter adapter, View view, int position) {
        if (view.getTag() instanceof String && "image".equals(view.getTag().toString())) {
            // getChildViewHolder needs the view to be a direct child of the RecyclerView, so the
            // "image" tag must sit on the item's root view.
            itemTouchHelper.startDrag(recyclerView.getChildViewHolder(view));
            return true;
        } else {
            return false;
        }
    }
}
