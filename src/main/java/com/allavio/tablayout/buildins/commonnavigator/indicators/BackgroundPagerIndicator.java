/*
 * Fills the selected title's whole frame with a drawable and slides it horizontally towards the
 * next title as the pager scrolls, redrawing on each scroll or layout update that the base class
 * receives.
 */
package com.allavio.tablayout.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.allavio.tablayout.buildins.commonnavigator.abs.AbsPagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.model.PositionData;

/**
 * A drawable filling the selected title's whole frame, behind it, sliding to the next one as the
 * pager scrolls.
 */
public class BackgroundPagerIndicator extends AbsPagerIndicator {
    private final Drawable mDrawable;

    public BackgroundPagerIndicator(Context context, Drawable drawable) {
        super(context);
        this.mDrawable = drawable;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final PositionData current = positionAt(mPosition);
        final PositionData next = positionAt(mPosition + 1);
        // positionAt returns null only when there are no titles, so when current is set next is
        // set too.
        if (current == null || mDrawable == null) {
            return;
        }
        // Only the horizontal edges follow the scroll; top and bottom stay the current title's.
        // For example, a left going from 0 to 120 at offset 0.5 gives 60. On the last title, next
        // is clamped to current, so the drawable stays in place.
        final int left = (int) lerp(current.mLeft, next.mLeft, mPositionOffset, LINEAR);
        final int right = (int) lerp(current.mRight, next.mRight, mPositionOffset, LINEAR);
        mDrawable.setBounds(left, current.mTop, right, current.mBottom);
        mDrawable.draw(canvas);
    }
}
