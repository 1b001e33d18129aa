/*
 * Connects a ViewPager to a MagicIndicator by adding a page change listener that forwards all
 * three pager callbacks unchanged.
 */
package com.allavio.tablayout;

import androidx.viewpager.widget.ViewPager;

/**
 * Makes a tab strip follow a ViewPager.
 */
public final class ViewPagerHelper {
    private ViewPagerHelper() {
    }

    public static void bind(final MagicIndicator magicIndicator, ViewPager viewPager) {
        // addOnPageChangeListener keeps earlier listeners, so each call to bind adds one more, and
        // binding the same pair twice would forward every event twice.
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                magicIndicator.onPageSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                magicIndicator.onPageScrollStateChanged(state);
            }
        });
    }
}
