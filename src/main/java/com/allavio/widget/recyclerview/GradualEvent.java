/*
 * Fades views in as a list scrolls away from its top and fades in the backgrounds of other views.
 * Plain views get View alpha from 0 to 1; background views get drawable alpha from 0 to 255.
 * onScrolled records the first visible position and an estimated scroll distance. The ViewPager
 * callbacks reuse those two values to re-apply the fade when the pager returns to the list's page,
 * or to make the plain views opaque on other pages. setFullOpaqueDistance sets how far the list
 * must scroll before the fade is complete.
 */
package com.allavio.widget.recyclerview;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.allavio.widget.util.NumberUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 颜色变幻
 */
public class GradualEvent extends RecyclerView.OnScrollListener implements ViewPager.OnPageChangeListener {
    //位于列表首位需要渐变的View
    private List<View> viewList;
    //位于列表首位需要渐变的背景
    private List<View> backList;
    //需滑动距离完全不透明
    protected int mScrollDistanceNotAlpha;
    //当前透明度
    private float currentAlpha = 0F;
    //首个可见item对应的滑动距离
    private int mItemDistance;
    //当前滑动position
    private int mItemPosition;

    private int mViewPagerPosition = 0;
    private int mViewPagerStatus;

    /**
     * Both lists are copied, so later changes to the caller's lists have no effect here; null
     * gives an empty list.
     */
    public GradualEvent(List<View> viewList, List<View> backList) {
        this.viewList = new ArrayList<>();
        this.backList = new ArrayList<>();
        if (null != viewList) {
            this.viewList.addAll(viewList);
        }
        if (null != backList) {
            this.backList.addAll(backList);
        }
    }
    /**
     * 设置需滑动多少距离刚好完全不透明
     * @param distance
     */
    public void setFullOpaqueDistance(int distance){
        mScrollDistanceNotAlpha = distance;
    }

    /**
     * 添加View
     * @param view
     */
    public void addView(View view){
        if (null != view) {
            viewList.add(view);
        }
    }

    /**
     * 添加背景渐变
     * @param view
     */
    public void addBackView(View view){
        if (null != view) {
            backList.add(view);
        }
    }

    /**
     * Index of the pager page that holds the list; only selecting this page re-applies the
     * scroll-based fade.
     */
    public void setViewPagerPosition(int pager){
        mViewPagerPosition = pager;
    }

    @Override
    public void onScrolled(RecyclerView rv, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = rv.getLayoutManager();
        // Only a LinearLayoutManager or a subclass is handled; other layouts leave every alpha
        // unchanged. dx and dy are ignored because the distance is rebuilt from the layout.
        if (layoutManager instanceof LinearLayoutManager){
            LinearLayoutManager manager = (LinearLayoutManager) layoutManager;
            mItemDistance = getItemScrollDistance(manager);
            mItemPosition = manager.findFirstVisibleItemPosition();
            handledAlphaByDistance(mItemPosition,mItemDistance);
        }
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {

    }

    /**
     * Past the first item everything is opaque. At the top, alpha is distance over the full-opaque
     * distance: with 200, a distance of 50 gives about 0.25 for the views and about 63 for the
     * backgrounds. With the full-opaque distance left at 0, any positive distance is fully opaque.
     */
    protected void handledAlphaByDistance(int position, int distance){
        if (position <= 0){
            if (distance <=0){
                setViewAlpha(0);
                setBackgroundAlpha(0);
            }else {
                if (distance <= mScrollDistanceNotAlpha){
                    currentAlpha = NumberUtils.divide(distance,mScrollDistanceNotAlpha,2);
                    setViewAlpha(currentAlpha);
                    setBackgroundAlpha((int) NumberUtils.multiply(currentAlpha,255F));
                }else {
                    setViewAlpha(1);
                    setBackgroundAlpha(255);
                }
            }
        }else {
            setViewAlpha(1);
            setBackgroundAlpha(255);
        }
    }

    private void setViewAlpha(float alpha){
        // The value is clamped to [0, 1] before it is applied; after onDestroy the null list makes
        // this do nothing.
        if (null != viewList && !viewList.isEmpty()) {
            if (alpha < 0){
                alpha = 0;
            }
            if (alpha > 1){
                alpha = 1;
            }
            for (View view : viewList) {
                view.setAlpha(alpha);
            }
        }
    }

    private void setBackgroundAlpha(int alpha){
        if (null != backList && !backList.isEmpty()) {
            if (alpha < 0){
                alpha = 0;
            }
            if (alpha > 255){
                alpha = 255;
            }
            for (View view : backList) {
                // mutate() keeps the alpha change off drawables that other views share from the
                // same resource; views without a background are skipped.
                if (null != view.getBackground())
                    view.getBackground().mutate().setAlpha(alpha);
            }
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // ViewPager滑动监听事件
    ///////////////////////////////////////////////////////////////////////////
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Runs only while the list is at its top, the pager is on page 0 and the user is dragging
        // (state 1). It raises alpha in step with the swipe: with 200 and an offset of 0.5 the
        // distance is 100. It is applied only when that is above the list's own distance, so a
        // swipe never fades below the list's level.
        if (mItemPosition <= 0 && position == 0){
            if (mViewPagerStatus == 1){
                double distance = NumberUtils.multiply(mScrollDistanceNotAlpha, positionOffset);
                if (distance > mItemDistance){
                    handledAlphaByDistance(mItemPosition, (int) distance);
                }
            }
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Other pages make only the plain views opaque; background alpha stays as it was.
        if (position == mViewPagerPosition){
            handledAlphaByDistance(mItemPosition, mItemDistance);
        }else {
            setViewAlpha(1);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        // Keeps the state so onPageScrolled can tell a drag from settling or idle.
        mViewPagerStatus = state;
    }

    public void onDestroy() {
        if (null != viewList) {
            viewList.clear();
            viewList = null;
        }
        if (null != backList) {
            backList.clear();
            backList = null;
        }
    }

    /**
     * 获取首个可见位置对应的内容滑动距离
     * @return distance
     */
    private int getItemScrollDistance(LinearLayoutManager manager){
        // Assumes every item above has the height of the first visible one: position 2, height 100
        // and top -30 give 2 × 100 + 30 = 230. With no visible child the result is 0.
        int firstVisibleItemPosition = manager.findFirstVisibleItemPosition();
        //0代表是第一位置 1是第二个item
        View firstVisibleChildView = manager.findViewByPosition(firstVisibleItemPosition);
        if (firstVisibleChildView == null){
            return 0;
        }
        //view.getHeight() 拿到item的高度
        //firstVisibleItemPosition 代表是下标 0是第一个item,1是第二个......
        return  (firstVisibleItemPosition) * firstVisibleChildView.getHeight() - firstVisibleChildView.getTop();
    }

}
