/*
 * Supplies a fixed list of fragments to a ViewPager through FragmentStatePagerAdapter. The list is
 * stored as given, not copied, so getItem and getCount read whatever the list holds at call time.
 */
package com.allavio.bone.order.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allavio.mall.common.android.BaseMallFragment;

import java.util.List;

public class FragmentPagerAdapter extends FragmentStatePagerAdapter {
    private List<BaseMallFragment> baseMallFragments;

    public FragmentPagerAdapter(FragmentManager fm, List<BaseMallFragment> baseMallFragments) {
        super(fm);
        this.baseMallFragments = baseMallFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return baseMallFragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages instead of a NullPointerException.
        return null == baseMallFragments ? 0 : baseMallFragments.size();
    }
}
