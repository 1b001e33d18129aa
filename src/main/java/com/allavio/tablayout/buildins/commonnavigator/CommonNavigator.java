/*
 * Nothing is built until onAttachToMagicIndicator. After that, build() tears down and recreates
 * every child view whenever the adapter is replaced or reports a change. onLayout records each
 * title's bounds into mPositions and passes them to the indicator. The pager events that
 * MagicIndicator forwards then move three pieces of state: select() updates mSelected, settle()
 * updates mEntered, and scrollTo() sets the scroll offset. setAdjustMode only takes effect on the
 * next build, so it belongs before attaching or before the adapter is set.
 */
package com.allavio.tablayout.buildins.commonnavigator;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.allavio.tablayout.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import com.allavio.tablayout.buildins.commonnavigator.abs.IMeasurablePagerTitleView;
import com.allavio.tablayout.buildins.commonnavigator.abs.IPagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.abs.IPagerTitleView;
import com.allavio.tablayout.buildins.commonnavigator.indicators.ImagePagerIndicator;
import com.allavio.tablayout.buildins.commonnavigator.model.PositionData;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of titles with an indicator beneath them, both from a {@link CommonNavigatorAdapter}. In
 * adjust mode the titles share the width evenly; otherwise the row scrolls sideways and keeps the
 * selected title at the scroll pivot. Each title is told when it gains or loses the selection and,
 * while the pager scrolls, how far it has entered or left.
 */
public class CommonNavigator extends FrameLayout {
    /**
     * The observer is registered on this adapter; replacing the adapter unregisters it from the
     * old one first.
     */
    private CommonNavigatorAdapter mAdapter;
    private boolean mAdjustMode;
    /**
     * The default of 0.5 keeps the selected title centred in the visible width.
     */
    private float mScrollPivotX = 0.5f;
    /**
     * Remembered so that build() can apply it again to each new indicator container.
     */
    private boolean mHideImage;

    /**
     * Null in adjust mode, which is how scrollTo knows it has nothing to do.
     */
    private HorizontalScrollView mScrollView;
    private LinearLayout mTitleContainer;
    private FrameLayout mIndicatorContainer;
    private IPagerIndicator mIndicator;
    /**
     * Index i matches child i of mTitleContainer and entry i of mPositions; an entry is null when
     * the adapter returns no title, which is why select and settle check for null.
     */
    private final List<IPagerTitleView> mTitles = new ArrayList<>();
    /**
     * Filled only in onLayout, so it is empty between a build and the next layout pass.
     */
    private final List<PositionData> mPositions = new ArrayList<>();
    /** How far each title has entered the selection, from 0 to 1. */
    private float[] mEntered = new float[0];
    /**
     * Whether title i has been told it is selected; rebuilt with the same length as mTitles on
     * each build.
     */
    private boolean[] mSelected = new boolean[0];

    private boolean mAttached;
    /**
     * Kept across rebuilds and clamped to the new title count, so a refreshed adapter stays on the
     * same page where it can.
     */
    private int mCurrentIndex;
    /**
     * The previous position plus offset, used only to tell the scroll direction.
     */
    private float mLastScroll;
    /**
     * While idle, layout and selection jump straight to mCurrentIndex; during a drag or settle,
     * onPageScrolled moves everything.
     */
    private int mScrollState = ViewPager.SCROLL_STATE_IDLE;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            // Changes reported before attaching are ignored, because the first build happens in
            // onAttachToMagicIndicator.
            if (mAttached) {
                build();
            }
        }
    };

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        if (mAdapter == adapter) {
            return;
        }
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mObserver);
        }
        // Before attaching, only the adapter is stored, and the build waits for
        // onAttachToMagicIndicator.
        if (mAttached) {
            build();
        }
    }

    /**
     * True shares the width evenly among the titles; false lets the row scroll. Applies to the
     * next build.
     */
    public void setAdjustMode(boolean adjustMode) {
        this.mAdjustMode = adjustMode;
    }

    /**
     * Where in the visible width (0 left, 1 right) the selected title is kept while scrolling.
     */
    public void setScrollPivotX(float scrollPivotX) {
        this.mScrollPivotX = scrollPivotX;
    }

    /**
     * The row that holds the titles; null before the navigator is shown.
     */
    public LinearLayout getTitleContainer() {
        return mTitleContainer;
    }

    /**
     * Hides the indicator, or shows it again.
     */
    public void hideImage(boolean hide) {
        // Stored even when no container exists yet, so the first build applies it.
        mHideImage = hide;
        if (mIndicatorContainer != null) {
            mIndicatorContainer.setVisibility(hide ? View.INVISIBLE : View.VISIBLE);
        }
    }

    /**
     * Gives an image indicator another image.
     */
    public void setImageForIndex(Drawable drawable) {
        if (mIndicator instanceof ImagePagerIndicator) {
            ((ImagePagerIndicator) mIndicator).setDrawable(drawable);
        }
    }

    /**
     * Called by the MagicIndicator that shows this navigator.
     */
    public void onAttachToMagicIndicator() {
        mAttached = true;
        build();
    }

    private void build() {
        // Any old titles and indicator are dropped here; nothing from them carries over except
        // mCurrentIndex and mHideImage.
        removeAllViews();
        mTitles.clear();
        mPositions.clear();
        final Context context = getContext();
        final FrameLayout row = new FrameLayout(context);
        if (mAdjustMode) {
            mScrollView = null;
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        } else {
            mScrollView = new HorizontalScrollView(context);
            mScrollView.setHorizontalScrollBarEnabled(false);
            // fillViewport stretches the row to the full width when the titles together are
            // narrower than the view.
            mScrollView.setFillViewport(true);
            mScrollView.addView(row, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
            addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        mIndicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        mTitleContainer.setOrientation(LinearLayout.HORIZONTAL);
        // The indicator container is added before the titles, so it draws beneath them.
        row.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        row.addView(mTitleContainer, new LayoutParams(mAdjustMode ? LayoutParams.MATCH_PARENT : LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));

        final int count = mAdapter == null ? 0 : mAdapter.getCount();
        for (int i = 0; i < count; i++) {
            final IPagerTitleView title = mAdapter.getTitleView(context, i);
            mTitles.add(title);
            // A title that is not a View gets an empty View in its slot, so child indexes stay
            // aligned with mTitles and mPositions.
            final View view = title instanceof View ? (View) title : new View(context);
            // In adjust mode, width 0 with weight 1 splits the row evenly: 4 titles in 400 px get
            // 100 px each.
            final LinearLayout.LayoutParams params = mAdjustMode
                    ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1f)
                    : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
            mTitleContainer.addView(view, params);
        }
        mIndicator = mAdapter == null ? null : mAdapter.getIndicator(context);
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // Applies the remembered visibility to the new indicator container.
        hideImage(mHideImage);

        mEntered = new float[count];
        mSelected = new boolean[count];
        if (count > 0) {
            // Clamps a stale index, so 5 with 3 titles becomes 2.
            mCurrentIndex = Math.max(0, Math.min(mCurrentIndex, count - 1));
            for (int i = 0; i < count; i++) {
                // -1 differs from any share settle can give, so the settle call below tells every
                // non-null title once: the current one onEnter with 1, the rest onEnter with 0.
                mEntered[i] = -1f;
            }
            // The new mSelected is all false, so this calls onSelected on the current title only.
            select(mCurrentIndex);
            settle(mCurrentIndex, 0f);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // No layout work is done before the first build.
        if (mTitleContainer == null) {
            return;
        }
        mPositions.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            final View view = mTitleContainer.getChildAt(i);
            final PositionData data = new PositionData();
            data.mLeft = view.getLeft();
            data.mTop = view.getTop();
            data.mRight = view.getRight();
            data.mBottom = view.getBottom();
            // Measurable titles report their content bounds so the indicator can fit the content;
            // other titles use their whole view bounds.
            if (view instanceof IMeasurablePagerTitleView) {
                final IMeasurablePagerTitleView measurable = (IMeasurablePagerTitleView) view;
                data.mContentLeft = measurable.getContentLeft();
                data.mContentTop = measurable.getContentTop();
                data.mContentRight = measurable.getContentRight();
                data.mContentBottom = measurable.getContentBottom();
            } else {
                data.mContentLeft = data.mLeft;
                data.mContentTop = data.mTop;
                data.mContentRight = data.mRight;
                data.mContentBottom = data.mBottom;
            }
            mPositions.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositions);
            // While idle, the indicator is snapped to the current index; during a scroll,
            // onPageScrolled keeps it moving instead.
            if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
                mIndicator.onPageScrolled(mCurrentIndex, 0f, 0);
            }
        }
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            // Scrolling waits for layout because title positions and the scroll view's width are
            // known only after it.
            scrollTo(mCurrentIndex, 0f);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // Skipped until a build has produced at least one title.
        if (mTitles.isEmpty()) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        settle(position, positionOffset);
        scrollTo(position, positionOffset);
    }

    public void onPageSelected(int position) {
        // Stored before the empty check, so a later build starts on this page.
        mCurrentIndex = position;
        if (mTitles.isEmpty()) {
            return;
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
        select(position);
        // During a drag or settle, onPageScrolled is already moving the titles and indicator, so
        // only an idle selection jumps here.
        if (mScrollState == ViewPager.SCROLL_STATE_IDLE) {
            // Selected without a scroll (e.g. setCurrentItem before layout): jump there.
            if (mIndicator != null) {
                mIndicator.onPageScrolled(position, 0f, 0);
            }
            settle(position, 0f);
            scrollTo(position, 0f);
        }
    }

    public void onPageScrollStateChanged(int state) {
        // Read by onLayout and onPageSelected to decide whether to jump straight to mCurrentIndex.
        mScrollState = state;
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    /**
     * Gives the selection to index and takes it from every other title.
     */
    private void select(int index) {
        final int count = mTitles.size();
        for (int i = 0; i < count; i++) {
            final IPagerTitleView title = mTitles.get(i);
            // Only changes trigger a call, so selecting the same index again calls no title.
            if (i == index && !mSelected[i]) {
                mSelected[i] = true;
                if (title != null) {
                    title.onSelected(i, count);
                }
            } else if (i != index && mSelected[i]) {
                mSelected[i] = false;
                if (title != null) {
                    title.onDeselected(i, count);
                }
            }
        }
    }

    /**
     * With the pager offset of the way from position to position + 1: title position has
     * entered 1 - offset, the next one offset, the others not at all. Titles whose share changed
     * are told.
     */
    private void settle(int position, float offset) {
        final int count = mTitles.size();
        final float scroll = position + offset;
        // Compared with the previous value: going from 1.2 to 1.4 passes true, and going back to
        // 1.1 passes false.
        final boolean leftToRight = scroll >= mLastScroll;
        mLastScroll = scroll;
        for (int i = 0; i < count; i++) {
            // With position 2 and offset 0.3, title 2 gets 0.7, title 3 gets 0.3, and every other
            // title gets 0.
            final float target = i == position ? 1f - offset : (i == position + 1 ? offset : 0f);
            final float previous = mEntered[i];
            // Exact equality skips titles already at their share, so titles resting at 0 get no
            // call on each frame.
            if (target == previous) {
                continue;
            }
            mEntered[i] = target;
            final IPagerTitleView title = mTitles.get(i);
            if (title == null) {
                continue;
            }
            // A rising share calls onEnter with the new share; a falling one calls onLeave with
            // how much has left: title 2 going from 1 to 0.7 gets onLeave with 0.3.
            if (target > previous) {
                title.onEnter(i, count, target, leftToRight);
            } else {
                title.onLeave(i, count, 1f - target, leftToRight);
            }
        }
    }

    private void scrollTo(int position, float offset) {
        if (mScrollView == null || mPositions.isEmpty()) {
            return;
        }
        // Both indexes are clamped, so on the last title next equals current and the centre stays
        // on that title.
        final PositionData current = mPositions.get(Math.max(0, Math.min(position, mPositions.size() - 1)));
        final PositionData next = mPositions.get(Math.max(0, Math.min(position + 1, mPositions.size() - 1)));
        // Blends the two centres by the offset: centres at 50 and 150 with offset 0.4 give 90.
        final float center = current.horizontalCenter() + (next.horizontalCenter() - current.horizontalCenter()) * offset;
        // Subtracts the pivot share of the visible width: with width 300 and pivot 0.5, scrollTo
        // gets -60, which HorizontalScrollView clamps to 0.
        mScrollView.scrollTo((int) (center - mScrollView.getWidth() * mScrollPivotX), 0);
    }
}
