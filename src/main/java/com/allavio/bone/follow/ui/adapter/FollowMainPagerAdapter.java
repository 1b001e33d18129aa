/*
 * Serves pager pages from a fragment list supplied by the owner. The list is held by reference, so
 * getCount follows later changes the owner makes to it, and a null list gives a count of 0.
 * getItem returns the stored instances rather than creating new ones, so the same fragments are
 * reused.
 */
package com.allavio.bone.follow.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allavio.mall.common.android.BaseMallFragment;

import java.util.List;

public class FollowMainPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseMallFragment> baseMallFragments;

    public FollowMainPagerAdapter(@NonNull FragmentManager fm, List<BaseMallFragment> baseMallFragments) {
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
