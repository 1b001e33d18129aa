/*
 * Serves a list of fragments built by the caller to a pager, one page per list entry.
 */
package com.allavio.mall.personal.personal.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allavio.mall.common.android.BaseMallFragment;

import java.util.List;

public class PersonalHomeViewPagerAdapter extends FragmentPagerAdapter {
    private final List<BaseMallFragment> baseMallFragments;
    public PersonalHomeViewPagerAdapter(FragmentManager fm, List<BaseMallFragment> baseMallFragments) {
        super(fm);
        this.baseMallFragments = baseMallFragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than creating one, so position must be within the
        // list.
        return baseMallFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return null==baseMallFragments?0:baseMallFragments.size();
    }
}
