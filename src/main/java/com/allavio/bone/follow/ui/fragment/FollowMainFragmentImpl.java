/*
 * Hosts a three-page tab screen: a follow list, a fans list and a seen-me list, each a child
 * fragment shown in a ViewPager that is bound to a GeneralTabLayout. onCreate reads the arguments
 * set by newInstance and builds the tab beans and child fragments, so it must run before initViews
 * wires them into the views. Each onStart asks the presenter for menu counts, and
 * handledMenuDataResult then rebuilds the tab labels with those counts and passes the pet name to
 * the follow and fans pages. The tab list and the fragment list line up by position, so index 2 is
 * the seen-me tab in both.
 */
package com.allavio.bone.follow.ui.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemBadgeTextBean;
import com.allavio.bone.follow.R;
import com.allavio.bone.follow.ui.adapter.FollowMainPagerAdapter;
import com.allavio.bone.follow.ui.bean.FollowMenuBean;
import com.allavio.bone.follow.ui.mvp.main.FollowMainPresenter;
import com.allavio.bone.follow.ui.mvp.main.IFollowMainView;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.broadcast.LookFansVisitBroadcastReceiver;
import com.allavio.mall.common.util.router.RouterHelper;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mvp.root.IMvpPresenter;
import com.allavio.util.helper.statusbar.StatusBarGroupView;

import java.util.ArrayList;
import java.util.List;

/**
 * 关注模块主页的实现类
 */
public class FollowMainFragmentImpl extends BaseMallFragment implements IFollowMainView{
    /**
     * 页面的逻辑层
     */
    private final FollowMainPresenter presenter = new FollowMainPresenter();
    /**
     * 判断是否显示整体(true:单独的Activity显示)
     */
    private boolean isFromActivity = false;
    /**
     * 判断是否开启沉侵式显示
     */
    private boolean isImmerseStatusBar = true;
    /**
     * 默认初始显示的选项卡位置
     */
    private int mDefaultPosition = 0;

    /**
     * Tab titles whose order fixes the page order, so mTabItemBeans and mFragmentList must be
     * built in this same order; index 2 is the tab whose badge is cleared when it is selected.
     */
    private final String[] titles = {"关注","粉丝","看过我"};
    private GeneralTabLayout mTabContent;
    private ViewPager mViewPagerContent;
    /**
     * Tab beans, rebuilt in place by onCreate and handledMenuDataResult and then handed to the tab
     * layout through setData.
     */
    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();
    /**
     * Child pages in tab order; the list size is checked before a pager position is used to index
     * into it.
     */
    private final List<BaseMallFragment> mFragmentList = new ArrayList<>();
    /**
     * 用于处理延迟的选项卡切换
     */
    private Handler mHandler;

    /**
     * 邀请好友的按钮
     */
    private EpetImageView mInviteFriendBtn;

    /**
     * 获取当前的对象实例
     * @param isFromActivity 是否从Activity中调用
     * @param isTopImmerse 是否开始沉侵式显示
     * @return 新的实例
     */
    public static BaseMallFragment newInstance(boolean isFromActivity, boolean isTopImmerse){
        // The flags travel in the arguments Bundle so onCreate can read them back under the same
        // keys, with defaults false and true that match the field defaults.
        FollowMainFragmentImpl followMainFragment = new FollowMainFragmentImpl();
        Bundle bundle = new Bundle();
        bundle.putBoolean("activity", isFromActivity);
        bundle.putBoolean("immerse", isTopImmerse);
        followMainFragment.setArguments(bundle);
        return followMainFragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if(getArguments() != null) {
            isFromActivity = getArguments().getBoolean("activity", false);
            isImmerseStatusBar = getArguments().getBoolean("immerse", true);
        }

        // Clearing first keeps each list at three entries if onCreate runs again on this instance.
        mTabItemBeans.clear();
        mFragmentList.clear();
        for (int i = 0; i < titles.length; i++) {
            mTabItemBeans.add(new ItemBadgeTextBean(titles[i]));
        }
        // The follow and fans pages are given this fragment; the seen page is created without it.
        mFragmentList.add(FollowFollowFragmentImpl.newInstance(false, true,this));
        mFragmentList.add(FollowFansFragmentImpl.newInstance(false, true,this));
        mFragmentList.add(FollowSeenFragmentImpl.newInstance(false, true));

    }

    @Override
    public int getLayoutId() {
        return R.layout.follow_fragment_main;
    }

    @Override
    public IMvpPresenter<IFollowMainView> createPresenter() {
        return presenter;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        //设置是否开启沉侵式显示
        ((StatusBarGroupView) rootView.findViewById(R.id.follow_main_status_bar_view)).setEnableImmerseStatusBar(isImmerseStatusBar);
        //顶部的空白区域设置
        View topSpaceView = rootView.findViewById(R.id.follow_main_recycler_bottom_space);
        // When the screen is shown in its own Activity the top spacer is removed; when it is
        // embedded, the spacer stays visible.
        if (this.isFromActivity){
            topSpaceView.setVisibility(View.GONE);
        }else{
            topSpaceView.setVisibility(View.VISIBLE);
        }
        mTabContent = rootView.findViewById(R.id.follow_main_head_table_layout);
        mTabContent.setData(mTabItemBeans);
        mViewPagerContent = rootView.findViewById(R.id.follow_main_head_view_pager);
        // A limit of 5 is more than the two neighbours any of the three pages can have, so no page
        // is destroyed while swiping between tabs.
        mViewPagerContent.setOffscreenPageLimit(5);
        mViewPagerContent.setAdapter(new FollowMainPagerAdapter(getChildFragmentManager(),mFragmentList));
        mTabContent.bindViewPager(mViewPagerContent);
        // The pager starts on page 0, so only a nonzero default needs an explicit jump, made after
        // bindViewPager so the tabs follow it.
        if(mDefaultPosition != 0){
            mTabContent.setViewPagerIndex(mDefaultPosition);
        }
        mInviteFriendBtn = rootView.findViewById(R.id.follow_main_top_invite_friend);
        // Must run last, because the listeners need both mInviteFriendBtn and mViewPagerContent to
        // be assigned.
        initEvent();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, so the counts are requested again each time the screen comes back
        // into view.
        presenter.httpGetMenuData(null);
    }

    @Override
    public void initData(View rootView, Bundle savedInstanceState) {
        super.initData(rootView, savedInstanceState);
        // Returns early when the views are not built yet or the pager index falls outside the
        // child list; otherwise only the visible page is asked to load, with null arguments.
        if(mViewPagerContent == null || mViewPagerContent.getCurrentItem() >= mFragmentList.size()){
            return;
        }
        mFragmentList.get(mViewPagerContent.getCurrentItem()).initData(null,null);
    }

    /**
     * 初始化相关的事件操作
     */
    private void initEvent() {
        mInviteFriendBtn.setOnClickListener(v -> RouterHelper.start(getContext(),"invite_phone"));

        mViewPagerContent.addOnPageChangeListener(new MallFragmentPageSelectListener<BaseMallFragment>(mFragmentList){
            @Override
            public void onPageSelected(int position) {
                // Opening the seen-me tab sets its badge to "0" locally, redraws the tabs and
                // broadcasts the clear through the current Activity; if there is no current
                // Activity, the broadcast is skipped.
                if (position == 2){
                    ((ItemBadgeTextBean)mTabItemBeans.get(position)).setBadge("0");
                    mTabContent.notifyDataSetChanged();
                    Activity currentActivity = AppManager.newInstance().currentActivity();
                    if (null != currentActivity) {
                        currentActivity.sendBroadcast(LookFansVisitBroadcastReceiver.sendAddPetBroadcast("clear_badge_2"));
                    }
                }
                super.onPageSelected(position);
                // Marks only the selected child as shown; for example, selecting 1 sets page 0
                // false, page 1 true and page 2 false.
                for(int index = 0; index < titles.length; index++){
                    mFragmentList.get(index).setShowToUser(position == index);
                }
            }
        });
    }

    @Override
    public void handledMenuDataResult(FollowMenuBean menuBean, String handledType) {
        // Needs mTabContent from initViews and a non-null menuBean. Each title gets a space and
        // its count appended, so a fansNum of 12 makes the second label the fans title followed by
        // " 12"; only the third tab also gets a badge, taken from newVisitTip.
        mTabItemBeans.clear();
        for (int i = 0; i < titles.length; i++) {
            switch (i){
                case 0:
                    mTabItemBeans.add(new ItemBadgeTextBean(titles[i]+" "+menuBean.followNum));
                    break;
                case 1:
                    mTabItemBeans.add(new ItemBadgeTextBean(titles[i]+" "+menuBean.fansNum));
                    break;
                case 2:
                    mTabItemBeans.add(new ItemBadgeTextBean(titles[i]+" "+menuBean.visitMemberNum,String.valueOf(menuBean.newVisitTip)));
                    break;
            }
        }
        mTabContent.setData(mTabItemBeans);
        updateChildInviteButton(menuBean.petName);
    }

    /**
     * Requests the menu counts again and reloads one child page; an index at or past the list size
     * only refreshes the counts.
     */
    public void uploadMenu(int index, String resultData) {
        presenter.httpGetMenuData(null);
        if(index < mFragmentList.size()){
            mFragmentList.get(index).initData(null,null);
        }
    }

    /**
     * 更新子页面中邀请按钮的显示
     */
    private void updateChildInviteButton(String name){
        // Only the fans and follow pages have an invite button to update, so the seen page is
        // skipped.
        for(BaseMallFragment fragment : mFragmentList) {
            if (fragment instanceof FollowFansFragmentImpl) {
                ((FollowFansFragmentImpl) fragment).updateInviteButton(name);
            } else if (fragment instanceof FollowFollowFragmentImpl) {
                ((FollowFollowFragmentImpl) fragment).updateInviteButton(name);
            }
        }
    }

    public void switchFragment(final int index) {
        // The Handler is created once, on the main looper, so the page switch runs on the UI
        // thread whichever thread calls this.
        if(mHandler == null) {
            mHandler = new Handler(Looper.getMainLooper());
        }
        // The switch happens 500 ms later with smooth scrolling; each call queues its own delayed
        // switch, so the last one to run decides the page.
        mHandler.postDelayed(() -> mViewPagerContent.setCurrentItem(index,true),500);
    }
}
