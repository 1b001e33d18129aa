/*
 * A smooth scroller whose target is fixed at construction. In both directions it stops with the
 * target item aligned to the list's start edge. Pass it to a layout manager's startSmoothScroll.
 */
package com.allavio.widget.recyclerview;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * 自定义的LinearSmoothScroller实现类，滚动后目标项对齐到顶部/起始位置
 */
public class LinearTopSmoothScroller  extends LinearSmoothScroller{
    public LinearTopSmoothScroller(Context context, int position) {
        super(context);
        super.setTargetPosition(position);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
