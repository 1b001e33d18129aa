/*
 * Scrolls a calendar list so that today stays in view, treating list position i as day i + 1 of
 * the shown month. scrollToDay reads the item count and visible range from the layout manager and
 * returns when today is strictly inside that range. Otherwise it asks scrollToPosition for the
 * position two items past today in the direction of travel, clamped to the list.
 */
package com.allavio.pet.life.cp.support;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.allavio.mall.common.util.MLog;
import com.allavio.util.util.DateUtils;

public class LuckDayScrollSupport {
    private final RecyclerView recyclerView;

    public LuckDayScrollSupport(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    private int debugTargetPosition = 0;
    /**
     * Cycles 0 through 33; an increment past 33 wraps to 0.
     */
    public void addDebugTargetPosition(){
        debugTargetPosition++;
        if(debugTargetPosition > 33){
            debugTargetPosition = 0;
        }
    }

    /**
     * 列表滑动到Day
     */
    public final void scrollToDay() {
        RecyclerView.LayoutManager layoutManager = this.recyclerView == null ? null : this.recyclerView.getLayoutManager();
        if (!(layoutManager instanceof LinearLayoutManager)) {
            return;
        }
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
        int totalItemCount = linearLayoutManager.getItemCount();//总数量
        int targetPosition = DateUtils.getDay() - 1;//目标是今天
        int firstVisibleItem = linearLayoutManager.findFirstVisibleItemPosition();
        int lastVisibleItem = linearLayoutManager.findLastVisibleItemPosition();
        MLog.d(String.format("总天数=%s,目标位置=%s号，当前可见一：%s号，当前可见最后=%s号", totalItemCount, (targetPosition + 1), (firstVisibleItem + 1), (lastVisibleItem + 1)));
        //当前页面，这个天是有的
        if (targetPosition >= 0 && targetPosition < totalItemCount) {
            // The strict comparisons count the first and last visible items as not visible, so a
            // day at either edge still scrolls.
            if(targetPosition > firstVisibleItem && targetPosition < lastVisibleItem){
                MLog.d("目标位置在屏幕中可见，不需要任何滑动~");
                return;
            }
            // Overshooting by two keeps a couple of neighbours in view. For example, today the
            // 15th is position 14; with items 0 to 10 visible, the list scrolls to 16.
            if(targetPosition > firstVisibleItem){
                scrollToPosition(linearLayoutManager,targetPosition + 2, totalItemCount);
            }else{
                scrollToPosition(linearLayoutManager,targetPosition - 2, totalItemCount);
            }
        }
    }
    private void scrollToPosition(LinearLayoutManager linearLayoutManager,int targetPosition,int totalItemCount){
        //限制在列表的有效范围内
        targetPosition = Math.min(Math.max(targetPosition, 0), totalItemCount - 1);
        linearLayoutManager.scrollToPosition(targetPosition);
    }
}
