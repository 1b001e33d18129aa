/*
 * Feeds a fixed list of BaseMallFragment instances to a ViewPager through
 * FragmentStatePagerAdapter, returning the fragment at each position and treating a null list as
 * zero pages.
 */
package com.allavio.mall.common.android.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allavio.mall.common.android.BaseMallFragment;

import java.util.List;

public class FragmentPagerAdapter<F extends BaseMallFragment> extends FragmentStatePagerAdapter {
    private final List<F> baseMallFragments;

    public FragmentPagerAdapter(FragmentManager fm, List<F> list) {
        super(fm);
        this.baseMallFragments = list;
    }

    @Override
    public Fragment getItem(int position) {
        // Hands back the held instance instead of creating one, so a position always maps to the
        // same fragment object from the list.
        return baseMallFragments.get(position);
    }


    @Override
    public int getCount() {
        return baseMallFragments == null ? 0 : baseMallFragments.size();
    }

}
