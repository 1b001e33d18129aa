/*
 * Hosts the fans list fragment in this activity's container. On each initViews call it removes any
 * fragment already registered under mFragmentTag before adding a new one with that tag, and it
 * commits allowing state loss.
 */
package com.allavio.bone.follow.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.allavio.bone.follow.R;
import com.allavio.bone.follow.ui.fragment.FollowFansFragmentImpl;
import com.allavio.mall.common.android.BaseMallActivity;

public class FansActivity extends BaseMallActivity {

    private final String mFragmentTag = "follow_fans_fragment";

    @Override
    protected int getLayoutId() {
        return R.layout.follow_activity_fans_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        super.initViews(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        super.removeFragment(fm, mFragmentTag);
        // A null main view means the fragment's instanceof check in handledFollowResult fails, so
        // follow changes made here are not reported to any menu.
        fm.beginTransaction().add(R.id.follow_fans_activity_fragment, FollowFansFragmentImpl.newInstance(true, false,null), mFragmentTag).commitAllowingStateLoss();
    }
}
