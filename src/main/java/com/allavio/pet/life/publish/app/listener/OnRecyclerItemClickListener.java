/*
 * Narrows the base listener's tap and long-press callbacks to the ViewHolder alone, so a subclass
 * implements just the two abstract methods and never sees the touch event or position.
 */
package com.allavio.pet.life.publish.app.listener;

import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

import com.allavio.widget.recyclerview.BaseRecyclerItemListener;

/**
 * 图片列表的单击、长按监听：在 BaseRecyclerItemListener 的手势识别上只回调被点中的 ViewHolder
 */
public abstract class OnRecyclerItemClickListener extends BaseRecyclerItemListener {

    public OnRecyclerItemClickListener(RecyclerView recyclerView) {
        super(recyclerView);
    }

    /**
     * Forwards to the one-argument overload; a subclass that needs the position can still read it
     * from the ViewHolder.
     */
    @Override
    public void onItemClick(RecyclerView.ViewHolder vh, MotionEvent e, int position) {
        onItemClick(vh);
    }

    @Override
    public void onItemLongClick(RecyclerView.ViewHolder vh, MotionEvent e, int position) {
        onItemLongClick(vh);
    }

    public abstract void onItemClick(RecyclerView.ViewHolder vh);

    public abstract void onItemLongClick(RecyclerView.ViewHolder vh);
}
