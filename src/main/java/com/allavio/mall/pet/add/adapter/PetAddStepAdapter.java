/*
 * Supplies a pager with fragments taken directly from an array given at construction.
 */
package com.allavio.mall.pet.add.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allavio.mall.common.android.BaseMallFragment;

public class PetAddStepAdapter extends FragmentPagerAdapter {

    private BaseMallFragment[] baseMallFragments;
    public PetAddStepAdapter(FragmentManager fm, BaseMallFragment[] baseMallFragments) {
        super(fm);
        this.baseMallFragments = baseMallFragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance itself. A position outside the array throws, and so does any
        // call on a null array, although getCount reports 0 in that case.
        return baseMallFragments[position];
    }

    @Override
    public int getCount() {
        return baseMallFragments == null ? 0 : baseMallFragments.length;
    }
}
