/*
 * Sizes the pager to its current page's height when the parent does not fix the height. After the
 * normal ViewPager measure, the child at the current item index is measured again with the pager's
 * own specs, and measureHeight picks the final height from that child's result.
 */
package com.allavio.widget.viewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class AutoHeightViewPager extends ViewPager {

    public AutoHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View currentView = getChildAt(getCurrentItem());
        if (currentView != null) {
            currentView.measure(widthMeasureSpec, heightMeasureSpec);
        }
        setMeasuredDimension(getMeasuredWidth(), measureHeight(heightMeasureSpec, currentView));
    }

    /**
     * Returns the spec size under EXACTLY. Otherwise it returns the child's measured height (0
     * without a child), capped by the spec size under AT_MOST. Example: AT_MOST 500 with a 320
     * child gives 320, and with a 700 child gives 500.
     */
    private int measureHeight(int heightMeasureSpec, View child) {
        int size = 0;
        int mode = MeasureSpec.getMode(heightMeasureSpec);
        int newHeightMeasureSpec = MeasureSpec.getSize(heightMeasureSpec);
        if (mode != MeasureSpec.EXACTLY) {
            if (child != null) {
                size = child.getMeasuredHeight();
            }
            if (mode == MeasureSpec.AT_MOST) {
                size = Math.min(size, newHeightMeasureSpec);
            }
            newHeightMeasureSpec = size;
        }
        return newHeightMeasureSpec;
    }
}
