/*
 * Feeds a ViewPager2 from a list of emoticon types, but it exposes exactly one page, and that
 * page's fragment comes from the first list entry.
 */
package com.allavio.mall.common.android.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.allavio.mall.common.android.bean.SmileTypeBean;

import java.util.List;

public class SmilePagerAdapter extends FragmentStateAdapter {
    private List<SmileTypeBean> list;

    public SmilePagerAdapter(@NonNull FragmentActivity fragmentActivity, List<SmileTypeBean> list) {
        super(fragmentActivity);
        this.list = list;
    }

    @NonNull
    @Override
    public Fragment createFragment(int position) {
        // The position is ignored and the page is always the first entry's fragment, so the list
        // must hold at least one item.
        return list.get(0).getFragment();
    }


    @Override
    public int getItemCount() {
        // The count is fixed at one page, whatever the list size.
        return 1;
    }
}
