/*
 * Serves a caller-owned list of fragments to a pager by position, one page per list entry.
 */
package com.allavio.bone.index.ui.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allavio.mall.common.android.BaseMallFragment;

import java.util.List;

public class IndexMainViewPagerAdapter extends FragmentStatePagerAdapter {

    private List<BaseMallFragment> baseMallFragments;

    public IndexMainViewPagerAdapter(FragmentManager fm, List<BaseMallFragment> baseMallFragments) {
        super(fm);
        this.baseMallFragments = baseMallFragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The list is held by reference, so a position past its current end throws.
        return baseMallFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages.
        return baseMallFragments == null ? 0 : baseMallFragments.size();
    }
}
