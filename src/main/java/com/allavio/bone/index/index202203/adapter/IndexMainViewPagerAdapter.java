/*
 * Serves a fixed list of page fragments to a ViewPager by position.
 */
package com.allavio.bone.index.index202203.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allavio.mall.common.android.BaseMallFragment;

import java.util.List;

/**
 * 首页ViewPager的适配器，用来进行Fragment的管理
 */
public class IndexMainViewPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference as passed in; it may be null, in which case the pager reports no pages.
     */
    private final List<BaseMallFragment> baseMallFragments;

    public IndexMainViewPagerAdapter(FragmentManager fm, List<BaseMallFragment> fragments) {
        super(fm);
        baseMallFragments = fragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // No null check here; this relies on getCount returning 0 for a null list.
        return baseMallFragments.get(position);
    }

    @Override
    public int getCount() {
        return baseMallFragments == null ? 0 : baseMallFragments.size();
    }
}
