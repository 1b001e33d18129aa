/*
 * Filters app bar offset callbacks so that subclasses, through onOffsetChanged1, see only real
 * changes of the absolute offset, always as a non-negative value.
 */
package com.allavio.recycle.in.support;

import com.google.android.material.appbar.AppBarLayout;

public class RIHAppbarLayoutSupport implements AppBarLayout.OnOffsetChangedListener {
    private int lastVerticalOffset = 0;
    @Override
    public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        int positionOffset = Math.abs(verticalOffset);
        // A repeated distance such as -40 after -40 is skipped, and so is an initial callback at
        // 0, because the last offset starts at 0.
        if(Math.abs(lastVerticalOffset - positionOffset) > 0){
            lastVerticalOffset = positionOffset;
            onOffsetChanged1(appBarLayout, lastVerticalOffset);
        }
    }
    protected void onOffsetChanged1(AppBarLayout appBarLayout, int verticalOffset){

    }
}
