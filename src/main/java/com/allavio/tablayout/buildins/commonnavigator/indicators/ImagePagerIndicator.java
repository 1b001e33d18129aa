/*
 * Draws a drawable of a fixed size at the bottom of the indicator view, centred under the selected
 * title, and slides its centre linearly towards the next title as the pager scrolls.
 */
package com.allavio.tablayout.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

import com.allavio.tablayout.buildins.commonnavigator.abs.AbsPagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.model.PositionData;

/**
 * An image of a fixed size at the bottom centre of the selected title, sliding to the next one
 * as the pager scrolls.
 */
public class ImagePagerIndicator extends AbsPagerIndicator {
    private Drawable mDrawable;
    private final float mImageWidth;
    private final float mImageHeight;

    public ImagePagerIndicator(Context context, Drawable drawable, float imageWidth, float imageHeight) {
        super(context);
        this.mDrawable = drawable;
        this.mImageWidth = imageWidth;
        this.mImageHeight = imageHeight;
    }

    /**
     * Redraws at once, so a new image shows without waiting for the next scroll.
     */
    public void setDrawable(Drawable drawable) {
        this.mDrawable = drawable;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final PositionData current = positionAt(mPosition);
        final PositionData next = positionAt(mPosition + 1);
        if (current == null || mDrawable == null) {
            return;
        }
        // For example, centres 50 and 120 at offset 0.25 give 67.5; with an image 20 wide, left is
        // 57.5, which the int cast truncates to 57.
        final float center = lerp(current.horizontalCenter(), next.horizontalCenter(), mPositionOffset, LINEAR);
        final int left = (int) (center - mImageWidth / 2);
        // The image sits on the view's bottom edge and extends upward by its height, whatever the
        // title's own top and bottom are.
        final int bottom = getHeight();
        mDrawable.setBounds(left, (int) (bottom - mImageHeight), (int) (left + mImageWidth), bottom);
        mDrawable.draw(canvas);
    }
}
