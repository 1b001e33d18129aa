/*
 * Hosts the visit-record fragment in this activity's container. Before adding a new instance under
 * mFragmentTag, it removes any fragment already stored under that tag, and the commit allows state
 * loss.
 */
package com.allavio.bone.follow.ui.activity;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.allavio.bone.follow.R;
import com.allavio.bone.follow.ui.fragment.FollowSeenFragmentImpl;
import com.allavio.mall.common.android.BaseMallActivity;

public class VisitRecordActivity extends BaseMallActivity {
    private final String mFragmentTag = "follow_visit_record_fragment";

    @Override
    protected int getLayoutId() {
        return R.layout.follow_activity_visit_record_layout;
    }

    @Override
    protected void initViews(Bundle savedInstanceState)
    {
        super.initViews(savedInstanceState);
        FragmentManager fm = getSupportFragmentManager();
        super.removeFragment(fm, mFragmentTag);
        fm.beginTransaction().add(R.id.follow_visit_record_activity_fragment, FollowSeenFragmentImpl.newInstance(true, false), mFragmentTag).commitAllowingStateLoss();
    }
}
