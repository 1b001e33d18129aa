/*
 * Shows a task group popup and its background only while the list item it belongs to is the first
 * visible item of a RecyclerView. setCurrentOpenPosition records the adapter position that opened
 * the popup, with a negative value meaning none, and hides both views right away for that value.
 * On every scroll, handledScroll compares the recorded position with the first visible item and
 * shows or hides both views together.
 */
package com.allavio.bone.home.support;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.bone.home.view.task.HomeTaskGroupView;

/**
 * 思路：整理滚动发生时自动关闭浮窗问题
 */
public class TaskListScrollSupport extends RecyclerView.OnScrollListener {
    private final HomeTaskGroupView mGroupView;
    private final View mBgView;
    private RecyclerView.LayoutManager layoutManager;

    /**
     * -1 means no popup is open.
     */
    private int mCurrentOpenPosition = -1;
    public TaskListScrollSupport(HomeTaskGroupView pTaskView, View bgView){
        mGroupView = pTaskView;
        this.mBgView = bgView;
    }

    /**
     * 设置当前打开的位置
     * 参数: currentOpenPosition
     */
    public void setCurrentOpenPosition(int currentOpenPosition) {
        mCurrentOpenPosition = currentOpenPosition;
        // A non-negative position does not show anything here; the views only update on the next
        // scroll.
        if(mCurrentOpenPosition<0){
            mGroupView.setVisibility(View.GONE);
            mBgView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        handledScroll(recyclerView);
    }

    private void handledScroll(@NonNull RecyclerView recyclerView){
        if(mCurrentOpenPosition<0){// 没有打开的气泡，直接关闭
            mGroupView.setVisibility(View.GONE);
            mBgView.setVisibility(View.GONE);
            return;
        }
        this.layoutManager = recyclerView.getLayoutManager();
        // With any other layout manager, visibility stays as it was. Example: with open position
        // 2, scrolling so that item 3 becomes first hides both views, and scrolling back so that
        // item 2 is first shows them again.
        if( this.layoutManager instanceof LinearLayoutManager){
            int firstVisibleItemPosition = ((LinearLayoutManager) this.layoutManager).findFirstVisibleItemPosition();
            if(mCurrentOpenPosition == firstVisibleItemPosition){
                mGroupView.setVisibility(View.VISIBLE);
                mBgView.setVisibility(View.VISIBLE);
            }else{
                mGroupView.setVisibility(View.GONE);
                mBgView.setVisibility(View.GONE);
            }
        }
    }

}
