/*
 * Supplies a fixed list of fragment instances to a ViewPager2 through FragmentStateAdapter,
 * returning the list entry at each page position; a null list gives zero pages.
 */
package com.allavio.mall.common.android.adapter;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.viewpager2.adapter.FragmentStateAdapter;

import com.allavio.mall.common.android.BaseMallFragment;

import java.util.List;

public class FragmentPagerAdapter2<F extends BaseMallFragment> extends FragmentStateAdapter {
	private final List<F> baseMallFragments;

	public FragmentPagerAdapter2(@NonNull FragmentManager fragmentManager, @NonNull Lifecycle lifecycle, List<F> baseMallFragments) {
		super(fragmentManager, lifecycle);
		this.baseMallFragments = baseMallFragments;
	}
	@NonNull
	@Override
	public Fragment createFragment(int position) {
		return baseMallFragments.get(position);
	}

	@Override
	public int getItemCount() {
		// A null list reports zero pages, so createFragment is not asked for any position in that
		// case.
		return baseMallFragments==null?0:baseMallFragments.size();
	}
}
