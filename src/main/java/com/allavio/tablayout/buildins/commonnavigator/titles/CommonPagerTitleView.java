/*
 * Wraps any single content view in a FrameLayout that counts as a tab title. It passes each
 * selection callback straight on to an optional listener, which decides how the content reacts.
 * The content bounds it reports are simply the frame's own edges, so indicators that wrap content
 * cover the whole title.
 */
package com.allavio.tablayout.buildins.commonnavigator.titles;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import com.allavio.tablayout.buildins.commonnavigator.abs.IMeasurablePagerTitleView;

/**
 * A title made of any content view; what the selection does to it is left to its listener.
 */
public class CommonPagerTitleView extends FrameLayout implements IMeasurablePagerTitleView {
    /**
     * May be null; in that case each selection callback does nothing.
     */
    private OnPagerTitleChangeListener mListener;

    /**
     * Hears the title's selection changes (see IPagerTitleView).
     */
    public interface OnPagerTitleChangeListener {
        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
    }

    public CommonPagerTitleView(Context context) {
        super(context);
    }

    /**
     * Shows this view, centred, in place of any earlier one.
     */
    public void setContentView(View contentView) {
        // Clearing first keeps at most one child. Passing null leaves the title empty.
        removeAllViews();
        if (contentView != null) {
            // The child wraps its own size and is centred, so a frame wider than its content
            // leaves equal space on both sides.
            addView(contentView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        }
    }

    public void setOnPagerTitleChangeListener(OnPagerTitleChangeListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onSelected(int index, int totalCount) {
        // Each callback passes its arguments on unchanged, so percents and direction keep the
        // meaning that IPagerTitleView gives them.
        if (mListener != null) {
            mListener.onSelected(index, totalCount);
        }
    }

    @Override
    public void onDeselected(int index, int totalCount) {
        if (mListener != null) {
            mListener.onDeselected(index, totalCount);
        }
    }

    @Override
    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
        if (mListener != null) {
            mListener.onLeave(index, totalCount, leavePercent, leftToRight);
        }
    }

    @Override
    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
        if (mListener != null) {
            mListener.onEnter(index, totalCount, enterPercent, leftToRight);
        }
    }

    @Override
    public int getContentLeft() {
        // All four getters return the frame's edges in its parent's coordinates, as getLeft,
        // getTop, getRight and getBottom report them after layout; before the first layout they
        // are zero.
        return getLeft();
    }

    @Override
    public int getContentTop() {
        return getTop();
    }

    @Override
    public int getContentRight() {
        return getRight();
    }

    @Override
    public int getContentBottom() {
        return getBottom();
    }
}
