/*
 * Hands a fixed list of mall fragments to a ViewPager through FragmentStatePagerAdapter, which
 * asks for each page by index and keeps only saved state for pages that are off screen.
 */
package com.allavio.mall.common.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allavio.mall.common.android.BaseMallFragment;

import java.util.List;

public class FragmentViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseMallFragment> baseMallFragments;


    public FragmentViewPagerAdapter(@NonNull FragmentManager fm, List<BaseMallFragment> baseMallFragments) {
        super(fm);
        this.baseMallFragments = baseMallFragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The position is used directly as the list index, so pages appear in list order.
        return baseMallFragments.get(position);
    }


    @Override
    public int getCount() {
        // A null list counts as zero pages, so the pager shows nothing instead of failing.
        return baseMallFragments == null ? 0 : baseMallFragments.size();
    }
}
