/*
 * Draws a single line of text twice: first in the text colour, then again in the clip colour
 * inside a horizontal clip band. onEnter and onLeave set that band as fractions of the width, so
 * that the clip colour grows in from the side the pager moves from and drains out on the opposite
 * side. Measuring is based on the text's advance width and the font's full height, plus the
 * padding. The content bounds report the text's ink box centred in the view, so that wrapping
 * indicators can fit around the text.
 */
package com.allavio.tablayout.buildins.commonnavigator.titles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import com.allavio.tablayout.buildins.UIUtil;
import com.allavio.tablayout.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A text title drawn in the text colour, with the part of it that the selection has reached
 * drawn over in the clip colour: the clip colour sweeps in from the side the pager moves from.
 */
public class ClipPagerTitleView extends View implements IMeasurablePagerTitleView {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect mTextBounds = new Rect();
    /**
     * Never null: setText swaps null for an empty string, so measuring and drawing can always call
     * length and measureText.
     */
    private String mText = "";
    private int mTextColor;
    private int mClipColor;
    /** The clipped share, as fractions of the width. */
    private float mClipStart;
    private float mClipEnd;

    public ClipPagerTitleView(Context context) {
        super(context);
        mPaint.setTextSize(UIUtil.sp2px(context, 16));
        final int padding = UIUtil.dip2px(context, 10);
        setPadding(padding, 0, padding, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The ink bounds are cached here for the content-edge getters; they stay stale until the
        // next measure pass.
        mPaint.getTextBounds(mText, 0, mText.length(), mTextBounds);
        final Paint.FontMetrics metrics = mPaint.getFontMetrics();
        final int width = (int) mPaint.measureText(mText) + getPaddingLeft() + getPaddingRight();
        final int height = (int) (metrics.bottom - metrics.top) + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        final Paint.FontMetrics metrics = mPaint.getFontMetrics();
        final float x = (getWidth() - mPaint.measureText(mText)) / 2;
        // Centres the glyphs vertically; ascent is negative. For example, with a height of 40, an
        // ascent of -15 and a descent of 5, y is 20 + 5 = 25.
        final float y = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2;
        mPaint.setColor(mTextColor);
        canvas.drawText(mText, x, y, mPaint);
        // An empty or inverted band skips the second pass, so only the text colour shows.
        if (mClipEnd > mClipStart) {
            canvas.save();
            // For example, with a width of 100 and a band of 0 to 0.3, only x from 0 to 30 is
            // repainted in the clip colour.
            canvas.clipRect(getWidth() * mClipStart, 0, getWidth() * mClipEnd, getHeight());
            mPaint.setColor(mClipColor);
            canvas.drawText(mText, x, y, mPaint);
            canvas.restore();
        }
    }

    @Override
    public void onSelected(int index, int totalCount) {
    }

    @Override
    public void onDeselected(int index, int totalCount) {
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        // When moving left to right with leavePercent 0.3, the band is 0.3 to 1, so the clip
        // colour has withdrawn from the left 30 percent; when moving the other way, it is 0 to
        // 0.7.
        mClipStart = leftToRight ? leavePercent : 0f;
        mClipEnd = leftToRight ? 1f : 1f - leavePercent;
        invalidate();
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        // When moving left to right with enterPercent 0.3, the band is 0 to 0.3, so the clip
        // colour has covered the left 30 percent; when moving the other way, it is 0.7 to 1.
        mClipStart = leftToRight ? 0f : 1f - enterPercent;
        mClipEnd = leftToRight ? enterPercent : 1f;
        invalidate();
    }

    @Override
    public int getContentLeft() {
        // getLeft puts this value in the parent's coordinates, centred on the view, and uses the
        // ink width from the last measure.
        return getLeft() + getWidth() / 2 - mTextBounds.width() / 2;
    }

    @Override
    public int getContentTop() {
        // This is in the view's own coordinates, centred, and uses the font's full height rather
        // than the ink of this particular text.
        final Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return (int) (getHeight() / 2 - (metrics.bottom - metrics.top) / 2);
    }

    @Override
    public int getContentRight() {
        return getLeft() + getWidth() / 2 + mTextBounds.width() / 2;
    }

    @Override
    public int getContentBottom() {
        final Paint.FontMetrics metrics = mPaint.getFontMetrics();
        return (int) (getHeight() / 2 + (metrics.bottom - metrics.top) / 2);
    }

    public void setText(String text) {
        // A new text can change the size, so this asks for a layout; the layout leads to a redraw.
        this.mText = text == null ? "" : text;
        requestLayout();
    }

    public void setTextColor(int textColor) {
        this.mTextColor = textColor;
        invalidate();
    }

    public void setClipColor(int clipColor) {
        this.mClipColor = clipColor;
        invalidate();
    }
}
