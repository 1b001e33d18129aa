/*
 * Serves the ready-made FriendListFragment list to a ViewPager as a FragmentStatePagerAdapter.
 * getItem returns the fragment at the page index, and getCount returns the list size, or 0 for a
 * null list.
 */
package com.allavio.bone.friend.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.allavio.bone.friend.fragment.FriendListFragment;

import java.util.List;

public class ChatFriendPagerAdapter extends FragmentStatePagerAdapter {
    /**
     * Held by reference, so the adapter sees the same fragment objects as the caller's list.
     */
    private List<FriendListFragment> baseMallFragments;

    public ChatFriendPagerAdapter(FragmentManager fragmentManager, List<FriendListFragment> mallFragments) {
        super(fragmentManager);
        this.baseMallFragments = mallFragments;
    }

    @Override
    public Fragment getItem(int position) {
        return baseMallFragments.get(position);
    }

    @Override
    public int getCount() {
        return baseMallFragments == null ? 0 : baseMallFragments.size();
    }
}
