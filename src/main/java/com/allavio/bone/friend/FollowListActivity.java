/*
 * Shows the follow list of the user whose id arrives in the "uid" intent extra, in the same way as
 * the fans screen but with type 2 and title "关注". onBeforeCreate prepares the FriendFragmentParam
 * that initViews later serializes into the fragment's argument string. The fragment goes into the
 * chat_friend_fans_fragment container of the shared single-list layout.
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
 * 关注列表
 */
public class FollowListActivity extends BaseMallActivity {
    private FriendFragmentParam fragmentParam;
    private final String mFragmentTag = "activity_friend_follow";

    @Override
    protected int getLayoutId() {
        return R.layout.chat_friend_activity_single_list_layout;
    }

    @Override
    protected void onBeforeCreate(Bundle savedInstanceState) {
        super.onBeforeCreate(savedInstanceState);
        fragmentParam = new FriendFragmentParam();
        // Type 2 is the value FriendActivity pairs with its "关注" tab, so both screens request the
        // same kind of list.
        fragmentParam.setType(2)
                .setUid(getIntent().getStringExtra("uid"))
                .setDirect(true)
                .setTitle("关注")
                .setBackgroundColor(ContextCompat.getColor(getContext(), R.color.resource_color_background))
        ;
    }

    @Override
    protected void initViews(Bundle savedInstanceState) {
        super.initViews(savedInstanceState);
        FragmentManager fragmentManager = getSupportFragmentManager();
        super.removeFragment(fragmentManager, mFragmentTag);
        // The param travels as the JSON text from FriendFragmentParam.toString, not as an object.
        fragmentManager.beginTransaction().add(R.id.chat_friend_fans_fragment, FriendListFragment.newInstance(fragmentParam.toString()), mFragmentTag).commitAllowingStateLoss();
    }
}
