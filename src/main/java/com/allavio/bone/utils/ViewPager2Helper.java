/*
 * Keeps a MagicIndicator in step with a ViewPager2 by forwarding each page scroll, selection and
 * scroll-state event to it.
 */
package com.allavio.bone.utils;

import androidx.viewpager2.widget.ViewPager2;

import com.allavio.tablayout.MagicIndicator;

public class ViewPager2Helper {

    /**
     * Every call registers another callback, so binding the same pager twice delivers each event
     * to the indicator twice.
     */
    public static void bind(final MagicIndicator magicIndicator, final ViewPager2 viewPager) {
        viewPager.registerOnPageChangeCallback(new MyOnPageChangeCallback(magicIndicator));
    }

    /**
     * Static nested class, so the callback holds only the indicator and no outer instance.
     */
    private static class MyOnPageChangeCallback extends ViewPager2.OnPageChangeCallback {
        private final MagicIndicator magicIndicator;

        private MyOnPageChangeCallback(MagicIndicator magicIndicator) {
            this.magicIndicator = magicIndicator;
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

}
