/*
 * Serves a fixed list of fragments to a ViewPager, one page per list entry; a null list gives no
 * pages.
 */
package com.sytera.gallery.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.allavio.mall.common.android.BaseMallFragment;

import java.util.List;

public class GalleryMainViewPagerAdapter extends FragmentPagerAdapter {

    private List<BaseMallFragment> baseMallFragments;

    public GalleryMainViewPagerAdapter(FragmentManager fm, List<BaseMallFragment> mallFragments){
        super(fm);
        this.baseMallFragments = mallFragments;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // Returns the stored instance rather than building a new fragment. FragmentPagerAdapter
        // calls this only when no fragment for the position has been added yet.
        return this.baseMallFragments.get(position);
    }

    @Override
    public int getCount() {
        return baseMallFragments == null ? 0 : baseMallFragments.size();
    }
}
