/*
 * Forwards each ViewPager page-change callback unchanged to a MagicIndicator, so the indicator
 * follows the pager's scrolling, selection and scroll-state changes.
 */
package com.allavio.mall.content.pk.leve2tab.support;

import androidx.viewpager.widget.ViewPager;

import com.allavio.tablayout.MagicIndicator;

@SuppressWarnings("ALL")
public class OnPageChangeSupport implements ViewPager.OnPageChangeListener {
    private final MagicIndicator magicIndicator;
    private final String name;

    /**
     * The indicator must be non-null, because every callback dereferences it without a check.
     */
    public OnPageChangeSupport(MagicIndicator magicIndicator, String name) {
        this.magicIndicator = magicIndicator;
        this.name = name;
    }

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

}
