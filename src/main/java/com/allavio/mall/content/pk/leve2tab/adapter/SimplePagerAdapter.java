/*
 * Supplies a ViewPager with a fixed number of blank placeholder views, all created up front in the
 * constructor. instantiateItem attaches the stored view for a position to the container and
 * returns that same view as the page key. Because the key is the view itself, isViewFromObject can
 * match pages by identity and destroyItem can detach them.
 */
package com.allavio.mall.content.pk.leve2tab.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class SimplePagerAdapter extends PagerAdapter {
    private final List<View> views;

    public SimplePagerAdapter(final Context context, final int items) {
        // A count of zero gives an empty pager, while a negative count makes the ArrayList
        // constructor throw IllegalArgumentException.
        views = new ArrayList<>(items);
        for (int i = 0; i < items; i++) {
            views.add(new View(context));
        }
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public Object instantiateItem(@NonNull final ViewGroup container, final int position) {
        // Views are reused, not recreated, so each position always gets the same View instance.
        View view = views.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull final ViewGroup container, final int position,
                            @NonNull final Object object) {
        container.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(@NonNull final View view, @NonNull final Object object) {
        return view == object;
    }
}
