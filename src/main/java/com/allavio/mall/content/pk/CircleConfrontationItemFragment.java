/*
 * Inflates the confrontation card layout, reads the type string from the arguments written by
 * newInstance, and looks up the pager view; it attaches no pager adapter here.
 */
package com.allavio.mall.content.pk;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.allavio.mall.common.android.BaseMallFragment;
import com.allavio.mall.content.R;

public class CircleConfrontationItemFragment extends BaseMallFragment {

    private ViewPager mViewPager;
    private String type;

    private CircleConfrontationViewPagerAdapter mPagerAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.content_circle_confrontation_item_layout;
    }

    /**
     * Both values go into the arguments bundle so they survive the system recreating the fragment;
     * initViews reads back only the type.
     */
    public static BaseMallFragment newInstance(boolean activity, String type) {
        CircleConfrontationItemFragment fragment = new CircleConfrontationItemFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("activity", activity);
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initViews(@NonNull View view, @Nullable Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null) {
            type = bundle.getString("type");
        }
        mViewPager = view.findViewById(R.id.viewPager);
    }
}
