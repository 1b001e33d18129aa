/*
 * Shows three friend lists for the logged-in account as tabs over a ViewPager, ordered by titles
 * and fragmentTypes. onBeforeCreate checks the login and reads an optional start tab. It then
 * builds one FriendFragmentParam and FriendListFragment per tab. initViews binds the tabs, pager
 * and adapter, and keeps each fragment's shown flag in step with the selected page.
 * notifyWithChangedStatus makes every list refresh.
 */
package com.allavio.bone.friend;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;
import androidx.viewpager.widget.ViewPager;

import com.allavio.base.library.library.tablayout.GeneralTabLayout;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.base.library.library.tablayout.bean.ItemTextBean;
import com.allavio.bone.chat.R;
import com.allavio.bone.friend.adapter.ChatFriendPagerAdapter;
import com.allavio.bone.friend.bean.FriendFragmentParam;
import com.allavio.bone.friend.fragment.FriendListFragment;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * 好友容器
 */
public class FriendActivity extends BaseMallActivity {
    /**
     * The loops index titles, fragmentTypes and params with this count, so all three must hold
     * exactly this many entries.
     */
    private final int mTableSize = 3;
    private int mDefaultPosition = 0;
    private final String[] titles = new String[]{"互关", "关注", "粉丝"};
    private final List<BaseTabItemBean> mTabItemBeans = new ArrayList<>();
    private final List<FriendListFragment> mFragmentList = new ArrayList<>();
    private final FriendFragmentParam[] params = new FriendFragmentParam[mTableSize];
    /**
     * These pair with titles by index: tab 0 "互关" gets type 3, tab 1 "关注" type 2, tab 2 "粉丝" type
     * 1. The last two match the types used by FollowListActivity and FansListActivity.
     */
    private final int[] fragmentTypes = new int[]{3, 2, 1};

    @Override
    public int getLayoutId() {
        return R.layout.chat_friend_activity_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        String uid = AccountServiceImpl.getInstance().getUid();
        // Without a login, or with an empty uid, the user is sent to login and the activity
        // finishes. The return skips building tabs, so mFragmentList stays empty.
        if(!AccountServiceImpl.getInstance().isLogin() || TextUtils.isEmpty(uid)){
            EpetRouter.goLogin(getContext());
            super.finish();
            return;
        }
        mTabItemBeans.clear();
        mFragmentList.clear();
        if (getIntent() != null) {
            try {
                String tempPosition = getIntent().getStringExtra("position");
                if (!TextUtils.isEmpty(tempPosition)) {
                    // The start tab comes as a string extra: "2" opens on the fans tab, and a
                    // non-numeric value such as "x" falls back to 0.
                    mDefaultPosition = Integer.parseInt(tempPosition);
                }
            } catch (NumberFormatException exception) {
                mDefaultPosition = 0;
            }
        }
        int backgroundColor = ContextCompat.getColor(getContext(), R.color.resource_color_background);
        for (int index = 0; index < mTableSize; index++) {
            params[index] = new FriendFragmentParam();
            params[index].setType(fragmentTypes[index]).setUid(uid).setBackgroundColor(backgroundColor);
            // Only tab 0 gets direct true; the follow and fans tabs get false.
            params[index].setDirect(0 == index);
            mTabItemBeans.add(new ItemTextBean(titles[index]));
            mFragmentList.add(FriendListFragment.newInstance(params[index].toString()));
        }
    }
    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        GeneralTabLayout generalTabLayout = findViewById(R.id.chat_friend_main_head_table);
        ViewPager viewPager = findViewById(R.id.chat_friend_main_head_view_pager);
        // A limit of 5 exceeds the three pages, so all three fragments stay attached once created.
        viewPager.setOffscreenPageLimit(5);

        generalTabLayout.setData(mTabItemBeans);
        generalTabLayout.bindViewPager(viewPager);
        viewPager.setAdapter(new ChatFriendPagerAdapter(getSupportFragmentManager(), mFragmentList));
        // Each page change marks only the fragment at the selected position as shown. For example,
        // selecting 1 sets true on the follow list and false on the other two.
        viewPager.addOnPageChangeListener(new BaseMallFragment.MallFragmentPageSelectListener<FriendListFragment>(mFragmentList) {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                for (int index = 0; index < mTableSize; index++) {
                    mFragmentList.get(index).setShowToUser(position == index);
                }
            }
        });
        // The pager starts on index 0, so the tab layout is moved only when another tab was asked
        // for.
        if (mDefaultPosition != 0) {
            generalTabLayout.setViewPagerIndex(mDefaultPosition);
        }
    }

    /**
     * Asks every list to refresh through onRefreshWithShow2User. It does nothing when the lists
     * were never built, as after the login redirect.
     */
    public void notifyWithChangedStatus(){
        if(mFragmentList.isEmpty()){
            return;
        }
        for (FriendListFragment friendListFragment : mFragmentList) {
            friendListFragment.onRefreshWithShow2User();
        }
    }

    @Override
    public boolean isUseCommonStyle() {
        return false;
    }
}
