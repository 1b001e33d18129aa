/*
 * Serves a caller-supplied list of fragments to a pager through FragmentStatePagerAdapter. getItem
 * returns the instance already at that position rather than creating a new one. A null list
 * reports zero pages.
 */
package com.allavio.bone.shop.service.management.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allavio.mall.common.android.BaseMallFragment;

import java.util.List;

public class FrgmentPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseMallFragment> baseMallFragments;

    public FrgmentPagerAdapter(@NonNull FragmentManager fm, List<BaseMallFragment> baseMallFragments) {
        super(fm);
        this.baseMallFragments = baseMallFragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return baseMallFragments.get(position);
    }

    @Override
    public int getCount() {
        return baseMallFragments == null ? 0 : baseMallFragments.size();
    }
}
