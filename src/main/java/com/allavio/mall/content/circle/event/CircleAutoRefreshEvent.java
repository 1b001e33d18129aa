/*
 * Tracks the current circle page from ViewPager page changes. A tap on the tab of that same page
 * asks the view to refresh it, and a page change tells the view which page was selected.
 */
package com.allavio.mall.content.circle.event;

import androidx.viewpager.widget.ViewPager;

import com.allavio.base.library.library.tablayout.TabLayoutItemOnClickListenr;
import com.allavio.mall.content.circle.mvp.contract.ICircleGroupContract;

/**
 * 通过Tablayout的点击事件，来自动刷新对应的Fragment界面
 */
public class CircleAutoRefreshEvent implements TabLayoutItemOnClickListenr, ViewPager.OnPageChangeListener {
    private ICircleGroupContract.IPetCircleView iPetCircleView;
    private int mCurrentPosition = 0;

    public CircleAutoRefreshEvent(ICircleGroupContract.IPetCircleView iPetCircleView) {
        this.iPetCircleView = iPetCircleView;
    }

    /**
     * Must match the page on screen, or a tap on the visible tab is not treated as a repeat tap.
     */
    public void setCurrentPosition(int mCurrentPosition) {
        this.mCurrentPosition = mCurrentPosition;
    }

    public int getCurrentPosition() {
        return mCurrentPosition;
    }

    @Override
    public void onTabItemOnClick(int position) {
        // With position 2 current, tapping tab 2 refreshes page 2; tapping tab 1 does nothing
        // here.
        if (mCurrentPosition == position && iPetCircleView != null){
            iPetCircleView.autoRefreshFragment(position);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        mCurrentPosition = position;
        if (iPetCircleView != null){
            iPetCircleView.pageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
