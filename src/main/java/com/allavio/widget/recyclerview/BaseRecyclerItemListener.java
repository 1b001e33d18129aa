/*
 * Turns raw touches on a RecyclerView into item clicks and long presses for subclasses. Every
 * event that reaches the listener goes to a GestureDetectorCompat. Its inner listener finds the
 * child under the tap or press point and passes that child's ViewHolder and layout position to
 * onItemClick or onItemLongClick. The listener never intercepts, so the items' own views still get
 * their touches.
 */
package com.allavio.widget.recyclerview;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.view.GestureDetectorCompat;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 手势监听类
 */
public abstract class BaseRecyclerItemListener implements RecyclerView.OnItemTouchListener {
    private RecyclerView recyclerView;
    private GestureDetectorCompat mGestureDetector;

    public BaseRecyclerItemListener(RecyclerView recycleView) {
        this.recyclerView = recycleView;
        // The detector is built once from the list's context and reads the list held in the field
        // above when it finds the touched child.
        mGestureDetector = new GestureDetectorCompat(recycleView.getContext(), new ItemTouchHelperGestureListener());
    }

    /**
     * Returning false keeps the gesture with the list and its children; the detector still sees
     * the event stream through this call.
     */
    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
        return false;
    }


    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
        mGestureDetector.onTouchEvent(e);
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {

    }

    private class ItemTouchHelperGestureListener extends GestureDetector.SimpleOnGestureListener {
        /**
         * Returns true whether or not a child was hit, so a tap on empty space between items
         * consumes the tap but calls nothing.
         */
        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            //查找tapup点下面的child view
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                //获取child的viewholder
                onItemClick(recyclerView.getChildViewHolder(child), e, recyclerView.getChildLayoutPosition(child));
            }
            return true;
        }

        /**
         * A long press outside any child calls nothing.
         */
        @Override
        public void onLongPress(final MotionEvent e) {
            //查找longpress点下面的child view
            View child = recyclerView.findChildViewUnder(e.getX(), e.getY());
            if (child != null) {
                //获取child的viewholder
                onItemLongClick(recyclerView.getChildViewHolder(child), e, recyclerView.getChildLayoutPosition(child));
            }
        }
    }

    /**
     * 单击事件
     * 
     * @param vh
     *            ViewHolder
     * @param e
     *            event
     * @param position
     *            项目在布局中的位置
     */
    public abstract void onItemClick(RecyclerView.ViewHolder vh, MotionEvent e, int position);

    /**
     * 长按事件
     *
     * @param vh
     *            ViewHolder
     * @param e
     *            event
     * @param position
     *            项目在布局中的位置
     */
    public abstract void onItemLongClick(RecyclerView.ViewHolder vh, MotionEvent e, int position);
}
