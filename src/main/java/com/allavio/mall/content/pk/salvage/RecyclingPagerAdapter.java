/*
 * Adds view recycling to ViewPager's PagerAdapter: subclasses build pages in getView and may split
 * them into types with getItemViewType. instantiateItem takes a spare view of the page's type from
 * the scrap pool when there is one. destroyItem returns the removed view to that pool, and uses an
 * identity map of live pages to look up each view's type.
 */
package com.allavio.mall.content.pk.salvage;

import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.IdentityHashMap;

/**
 * A PagerAdapter whose pages come from getView. A page taken down is kept by its view type and
 * handed back to getView as convertView for the next page of that type.
 */
public abstract class RecyclingPagerAdapter extends PagerAdapter {
    /**
     * Spare views per view type; each list works as a stack, taking from and adding at its end.
     */
    private final SparseArray<ArrayList<View>> mScrapViews = new SparseArray<>();
    /**
     * An identity map, so views are matched by reference even if a View subclass overrides equals.
     */
    private final IdentityHashMap<View, Integer> mActiveViewTypes = new IdentityHashMap<>();

    public abstract View getView(int position, View convertView, ViewGroup container);

    public int getItemViewType(int position) {
        return 0;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        int viewType = getItemViewType(position);
        ArrayList<View> scrap = mScrapViews.get(viewType);
        // Taking from the end avoids shifting the list, and removing the view means two pages
        // never get the same convertView.
        View convertView = scrap == null || scrap.isEmpty() ? null : scrap.remove(scrap.size() - 1);
        View view = getView(position, convertView, container);
        container.addView(view);
        mActiveViewTypes.put(view, viewType);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        View view = (View) object;
        container.removeView(view);
        Integer viewType = mActiveViewTypes.remove(view);
        // A view this adapter did not add through instantiateItem is removed from the container
        // but not kept for reuse.
        if (viewType == null) {
            return;
        }
        ArrayList<View> scrap = mScrapViews.get(viewType);
        if (scrap == null) {
            scrap = new ArrayList<>();
            mScrapViews.put(viewType, scrap);
        }
        scrap.add(view);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // This works because instantiateItem returns the page view itself as the key object.
        return view == object;
    }
}
