/*
 * Paints a filled rounded rectangle behind the selected title's content and slides its horizontal
 * edges towards the next title's content as the pager scrolls. Padding widens the block on each
 * side, and the radius defaults to a pill shape. The setters do not invalidate, so their changes
 * show at the next draw.
 */
package com.allavio.tablayout.buildins.commonnavigator.indicators;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.allavio.tablayout.buildins.commonnavigator.abs.AbsPagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.model.PositionData;

/**
 * A filled rounded block behind the selected title's content, sliding to the next one as the
 * pager scrolls. Without a radius it is a pill (half its height).
 */
public class WrapPagerIndicator extends AbsPagerIndicator {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF mRect = new RectF();
    private int mVerticalPadding;
    private int mHorizontalPadding;
    /**
     * A negative value means "half the block's height"; any value from zero up is used as given.
     */
    private float mRoundRadius = -1f;

    public WrapPagerIndicator(Context context) {
        super(context);
        mPaint.setStyle(Paint.Style.FILL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final PositionData current = positionAt(mPosition);
        final PositionData next = positionAt(mPosition + 1);
        if (current == null) {
            return;
        }
        // For example, content spanning 10 to 50 and then 70 to 130, at offset 0.5, gives 40 to 90
        // before the horizontal padding is added on each side.
        mRect.left = lerp(current.mContentLeft, next.mContentLeft, mPositionOffset, LINEAR) - mHorizontalPadding;
        mRect.right = lerp(current.mContentRight, next.mContentRight, mPositionOffset, LINEAR) + mHorizontalPadding;
        // The vertical edges come from the current title only and are not interpolated, so the
        // height changes in a single step when the position changes.
        mRect.top = current.mContentTop - mVerticalPadding;
        mRect.bottom = current.mContentBottom + mVerticalPadding;
        // For example, a block 30 high with the default radius is drawn with corners of 15, which
        // makes its ends fully round.
        final float radius = mRoundRadius < 0 ? mRect.height() / 2 : mRoundRadius;
        canvas.drawRoundRect(mRect, radius, radius, mPaint);
    }

    public void setFillColor(int fillColor) {
        mPaint.setColor(fillColor);
    }

    public void setVerticalPadding(int verticalPadding) {
        this.mVerticalPadding = verticalPadding;
    }

    public void setHorizontalPadding(int horizontalPadding) {
        this.mHorizontalPadding = horizontalPadding;
    }

    public void setRoundRadius(float roundRadius) {
        this.mRoundRadius = roundRadius;
    }
}
