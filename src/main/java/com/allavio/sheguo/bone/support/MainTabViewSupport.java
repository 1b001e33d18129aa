/*
 * Decides whether the tab layout shows the circle page's floating top view. It tracks the current
 * main tab, the current circle sub-page, and a "1"/"0" flag per sub-page recording whether its
 * list came to rest past its second item. Every change recomputes visibility. For example, on tab
 * 2, sub-page 1, a scroll that stops with position 3 first stores circle_page_1 = "1" and shows
 * the view. Switching to tab 0 hides it, and returning to tab 2 shows it again because the flag
 * persists.
 */
package com.allavio.sheguo.bone.support;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.sheguo.bone.widget.MainTabLayout202204;

import java.util.HashMap;

public class MainTabViewSupport {
    private final MainTabLayout202204 mTabLayout202204;
    private int mCurrentFragment = 0;
    private int mCurrentCircleFragment = 0;

    /**
     * Keyed by getCurrentCirclePageName; values are "1" to show and "0" to hide.
     */
    private final HashMap<String,String> mCirclePageStatus;

    public MainTabViewSupport(MainTabLayout202204 tabLayout202204) {
        mTabLayout202204 = tabLayout202204;
        mCirclePageStatus = new HashMap<>();
    }
    public void setCurrentFragment(int currentFragment) {
        mCurrentFragment = currentFragment;
        notifyCircleTopViewStatus();
    }

    /**
     * 设置圈子页面的当前页面
     */
    public void setCurrentCircleFragment(BaseMallFragment fragment,int currentCircleFragment) {
        mCurrentCircleFragment = currentCircleFragment;
        notifyCircleTopViewStatus();
    }

    /**
     * 处理圈子页面滚动状态变更
     */
    public void onCircleScrollStateChanged(String page_name, RecyclerView recyclerView,int newState) {
        // Only a settled scroll updates the flag. The flag goes to the current sub-page's key,
        // which comes from mCurrentCircleFragment.
        if (newState == RecyclerView.SCROLL_STATE_IDLE){
            boolean show = checkShowTopView(recyclerView);
            mCirclePageStatus.put(getCurrentCirclePageName(),show ? "1" : "0");
            notifyCircleTopViewStatus();
        }
    }
    /**
     * 处理圈子页面滚动
     */
    public void onCircleScrolled(String page_name, RecyclerView recyclerView,int dx,int dy){
        //do Nothing ...
    }

    /**
     * 直接通知UI去设置是否显示圈子页面的顶部浮动
     */
    private void notifyCircleTopViewStatus(){
        // Only main tab 2, and within it only sub-pages 0 and 1, can show the view. A sub-page
        // with no stored flag counts as hidden.
        if (mCurrentFragment != 2){
            mTabLayout202204.setShowCircleTopView(false);
        }else if (mCurrentCircleFragment != 0 && mCurrentCircleFragment != 1){
            mTabLayout202204.setShowCircleTopView(false);
        }else {
            //当前是圈子的第一条页面或者第二条页面才需要显示
            if ("1".equals(mCirclePageStatus.get(getCurrentCirclePageName()))){
                mTabLayout202204.setShowCircleTopView(true);
            }else {
                mTabLayout202204.setShowCircleTopView(false);
            }
        }
    }
    /**
     * 检测是否需要显示顶部浮动
     */
    private boolean checkShowTopView(RecyclerView recyclerView){
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof LinearLayoutManager){
            // An empty list gives RecyclerView.NO_POSITION, -1, and so hides the view.
            // GridLayoutManager extends LinearLayoutManager, so it is handled here too.
            int pos = ((LinearLayoutManager) manager).findFirstVisibleItemPosition();
            return pos >= 2;
        }else if (manager instanceof StaggeredGridLayoutManager){
            //当前的布局是一个瀑布流
            return false;
        }
        // A missing or unrecognized layout manager never shows the top view.
        return false;
    }
    /**
     * 获取当前的主 TAB 处于 圈子的 当前子Fragment页面
     * 返回的格式为：circle_page_页面下标
     */
    private String getCurrentCirclePageName(){
        // For example, sub-page 1 gives circle_page_1.
        return String.format("circle_page_%s",
                mCurrentCircleFragment);
    }
}
