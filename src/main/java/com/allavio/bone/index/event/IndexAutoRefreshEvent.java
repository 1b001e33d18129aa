/*
 * Records the selected ViewPager page and forwards each selection to the main view.
 * setCurrentPosition lets the current page be set without a page event.
 */
package com.allavio.bone.index.event;

import androidx.viewpager.widget.ViewPager;

import com.allavio.bone.index.mvp.contract.IIndexMainContract;

public class IndexAutoRefreshEvent implements ViewPager.OnPageChangeListener {

    /**
     * 当前Tab
     */
    private int mCurrentPosition = 0;
    /**
     * May be null. The position is still recorded in that case.
     */
    private final IIndexMainContract.IIndexMainView mainView;

    public IndexAutoRefreshEvent(IIndexMainContract.IIndexMainView mainView){
        this.mainView = mainView;
    }

    public void setCurrentPosition(int position){
        mCurrentPosition = position;
    }

    public int getCurrentPosition(){
        return mCurrentPosition;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        // Stored before forwarding, so getCurrentPosition called from within pageSelected already
        // returns the new page.
        mCurrentPosition = position;
        if(mainView != null){
            mainView.pageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }
}
