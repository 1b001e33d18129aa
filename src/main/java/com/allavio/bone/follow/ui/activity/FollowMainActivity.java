/*
 * Builds a screen with three tabs over a ViewPager, one fragment per tab. onBeforeCreate fills the
 * title beans and the fragment list in the same order, so tab i, titles[i] and
 * mFragmentList.get(i) always refer to the same page. initViews reads those two shared lists: it
 * binds the tab layout to the pager and hands the list to the pager adapter. A page-change
 * listener then marks only the selected fragment as shown to the user.
 */
package com.allavio.bone.follow.ui.activity;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemTextBean;
import com.allavio.bone.follow.R;
import com.allavio.bone.follow.ui.adapter.FollowMainPagerAdapter;
import com.allavio.bone.follow.ui.bean.FollowMenuBean;
import com.allavio.bone.follow.ui.fragment.FollowFansFragmentImpl;
import com.allavio.bone.follow.ui.fragment.FollowFollowFragmentImpl;
import com.allavio.bone.follow.ui.fragment.FollowSeenFragmentImpl;
import com.allavio.bone.follow.ui.mvp.main.IFollowMainView;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;

import java.util.ArrayList;
import java.util.List;

public class FollowMainActivity extends BaseMallActivity implements IFollowMainView {

    /**
     * Only a nonzero value makes initViews move the tab layout to that index; with 0 the pager
     * stays on its first page.
     */
    private int mDefaultPosition = 0;
    private final String titles[] = {"关注", "粉丝", "看过我"};
    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();
    private final List<BaseMallFragment> mFragmentList = new ArrayList<>();
    @Override
    protected int getLayoutId() {
        return R.layout.follow_activity_main;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        // Clearing first keeps both lists at three entries if onBeforeCreate runs again on the
        // same instance.
        mTabItemBeans.clear();
        mFragmentList.clear();
        for (int i = 0; i < titles.length; i++) {
            mTabItemBeans.add(new ItemTextBean(titles[i]));
        }
        // The first two fragments receive this activity as their IFollowMainView. The third
        // factory takes no view argument.
        mFragmentList.add(FollowFollowFragmentImpl.newInstance(true, true,this));
        mFragmentList.add(FollowFansFragmentImpl.newInstance(true, true,this));
        mFragmentList.add(FollowSeenFragmentImpl.newInstance(true, true));
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        if (getHeadHelper() != null) {
            getHeadHelper().setHeadRightButton(R.drawable.resource_2x_icon_back_add);
        }

        GeneralTabLayout tabLayout = findViewById(R.id.follow_main_head_table);
        ViewPager viewPager = findViewById(R.id.follow_main_head_view_pager);
        // A limit of 5 is above the page count of three, so every page within that range stays
        // attached instead of being destroyed when it scrolls off screen.
        viewPager.setOffscreenPageLimit(5);
        tabLayout.setData(mTabItemBeans);
        tabLayout.bindViewPager(viewPager);
        viewPager.setAdapter(new FollowMainPagerAdapter(getSupportFragmentManager(), mFragmentList));

        //页面切换事件
        viewPager.addOnPageChangeListener(new BaseMallFragment.MallFragmentPageSelectListener<BaseMallFragment>(mFragmentList) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The loop is bounded by titles.length, which works because the fragment list was
                // built with the same three entries. The two lists must stay the same length.
                for (int i = 0; i < titles.length; i++) {
                    mFragmentList.get(i).setShowToUser(position == i);
                }
            }
        });
        if (mDefaultPosition != 0) {
            tabLayout.setViewPagerIndex(mDefaultPosition);
        }
    }

    @Override
    public void handledMenuDataResult(FollowMenuBean menuBean, String handledType) {

    }

    public void uploadMenu(int index, String title) {

    }
}
