/*
 * Serves a fixed list of fragments to a pager, with one page per list entry. The list is held by
 * reference, so getCount and getItem see later changes made to it. A null list yields zero pages,
 * and getItem must then never be called.
 */
package com.allavio.bone.home.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allavio.mall.common.android.BaseMallFragment;

import java.util.List;

public class PHViewPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseMallFragment>baseMallFragments;
    public PHViewPagerAdapter(@NonNull FragmentManager fm, List<BaseMallFragment> baseMallFragments) {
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
        return null==baseMallFragments? 0 : baseMallFragments.size();
    }

}
