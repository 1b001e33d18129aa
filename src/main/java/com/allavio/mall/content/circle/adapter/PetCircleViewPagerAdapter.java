/*
 * Pages a FragmentStatePagerAdapter through a caller-owned list of ContentTemplateFragment. The
 * list is kept by reference, so the count follows later changes to it, and a null list means zero
 * pages.
 */
package com.allavio.mall.content.circle.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allavio.mall.content.circle.fragment.ContentTemplateFragment;

import java.util.List;

public class PetCircleViewPagerAdapter extends FragmentStatePagerAdapter {
    private List<ContentTemplateFragment> baseMallFragments;

    public PetCircleViewPagerAdapter(@NonNull FragmentManager fm, List<ContentTemplateFragment> baseMallFragments) {
        super(fm);
        this.baseMallFragments = baseMallFragments;
    }

    @Override
    public Fragment getItem(int position) {
        // This needs a non-null list and a position below getCount.
        return baseMallFragments.get(position);
    }

    @Override
    public int getCount() {
        return baseMallFragments==null?0:baseMallFragments.size();
    }
}
