/*
 * Shows the fans list of the user whose id arrives in the "uid" intent extra, as a single
 * FriendListFragment. onBeforeCreate builds a FriendFragmentParam with type 1, direct true, title
 * "粉丝" and the shared background color. initViews then passes that param as JSON text to
 * FriendListFragment.newInstance, so onBeforeCreate must run first.
 */
package com.allavio.bone.friend;

import android.os.Bundle;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.FragmentManager;

import com.allavio.bone.chat.R;
import com.allavio.bone.friend.bean.FriendFragmentParam;
import com.allavio.bone.friend.fragment.FriendListFragment;
import com.allavio.mall.common.android.BaseMallActivity;

/**
 * 粉丝列表
 */
public class FansListActivity extends BaseMallActivity {
    private FriendFragmentParam fragmentParam;
    /**
     * One fixed tag is passed both to removeFragment and to the add, so both steps refer to the
     * same fragment slot.
     */
    private final String mFragmentTag = "activity_friend_fans";

    @Override
    protected int getLayoutId() {
        return R.layout.chat_friend_activity_single_list_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        fragmentParam = new FriendFragmentParam();
        // A missing "uid" extra leaves the uid null here; FriendFragmentParam.parse replaces an
        // empty uid with the logged-in account's uid.
        fragmentParam.setType(1)
                .setUid(getIntent().getStringExtra("uid"))
                .setDirect(true)
                .setTitle("粉丝")
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.resource_color_background))
        ;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        super.removeFragment(fragmentManager, mFragmentTag);
        // commitAllowingStateLoss lets the add go through even after the activity state has been
        // saved.
        fragmentManager.beginTransaction().add(R.id.chat_friend_fans_fragment, FriendListFragment.newInstance(fragmentParam.toString()), mFragmentTag).commitAllowingStateLoss();
    }
}
