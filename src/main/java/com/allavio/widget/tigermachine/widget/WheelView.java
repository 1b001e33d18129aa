/*
 * A reel view: a vertical LinearLayout inside a FrameLayout holds visibleItems + 1 rows, each one
 * getHeight() / visibleItems tall. showItemsFrom rebinds those rows from a given adapter row and
 * hands each existing child back to the adapter for reuse. scroll animates a float from 0 to the
 * row count. Its whole part picks the first row shown and its fraction slides the layout up within
 * one row. At the end the layout is rebased on the new currentItem, and scroll listeners hear of
 * the start and the end.
 */
package com.allavio.widget.tigermachine.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.allavio.widget.tigermachine.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A slot-machine reel: shows visibleItems rows of the adapter's views, the current item on top,
 * and spins them upward by a number of rows with {@link #scroll(int, int)}.
 */
public class WheelView extends FrameLayout {

    /**
     * Child i shows row firstShownItem + i; during a spin the whole layout is shifted up by
     * translationY.
     */
    private final LinearLayout itemsLayout;
    private final List<OnWheelScrollListener> scrollingListeners = new ArrayList<>();
    private final Paint shadowPaint = new Paint();
    private WheelViewAdapter viewAdapter;
    private int visibleItems = 1;
    private boolean cyclic;
    private boolean drawShadows;
    /**
     * Adapter position of the top row; a non-cyclic spin that ends past the last item leaves it at
     * -1, from index().
     */
    private int currentItem;
    /**
     * Last row passed to showItemsFrom, letting non-forced calls skip rebinding when it has not
     * changed.
     */
    private int firstShownItem = -1;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        itemsLayout = new LinearLayout(context);
        itemsLayout.setOrientation(LinearLayout.VERTICAL);
        addView(itemsLayout, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        setWillNotDraw(false);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        currentItem = 0;
        // Old views are dropped so they are never handed to the new adapter as cached views.
        itemsLayout.removeAllViews();
        showItemsFrom(currentItem, true);
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        // Forced so rows are added or trimmed and their heights recomputed for the new count.
        showItemsFrom(currentItem, true);
    }

    /**
     * A cyclic wheel follows its last item with the first one again.
     */
    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        showItemsFrom(currentItem, true);
    }

    /**
     * Whether the top and bottom rows are shaded.
     */
    public void setDrawShadows(boolean drawShadows) {
        this.drawShadows = drawShadows;
        invalidate();
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        scrollingListeners.add(listener);
    }

    /**
     * Spins the wheel by the given number of rows, slowing down towards the end.
     *
     * @param itemsToScroll rows to move; the item that many rows on becomes the current one
     * @param time          duration in ms
     */
    public void scroll(int itemsToScroll, int time) {
        // Captured once so every frame counts rows from the spin's start; currentItem only changes
        // when the animation ends.
        final int startItem = currentItem;
        ValueAnimator animator = ValueAnimator.ofFloat(0, itemsToScroll);
        animator.setDuration(time);
        animator.setInterpolator(new DecelerateInterpolator());
        animator.addUpdateListener(animation -> {
            float rows = (float) animation.getAnimatedValue();
            // At value 3.4 the rows from startItem + 3 are shown and the layout moves up 0.4 of a
            // row, i.e. -40 px with 100 px rows. Frames within the same row do not rebind, because
            // the call is not forced.
            int passed = (int) rows;
            showItemsFrom(startItem + passed, false);
            itemsLayout.setTranslationY(-(rows - passed) * getItemHeight());
        });
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingStarted(WheelView.this);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Wrapped through index(): on a cyclic wheel of 5 items, start 3 plus 10 rows
                // gives 13 % 5 = 3.
                currentItem = index(startItem + itemsToScroll);
                showItemsFrom(currentItem, false);
                itemsLayout.setTranslationY(0);
                for (OnWheelScrollListener listener : scrollingListeners) {
                    listener.onScrollingFinished(WheelView.this);
                }
            }
        });
        animator.start();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The gradient spans the new height, so it is rebuilt here: shaded at both edges and clear
        // from 30% to 70% of the height.
        shadowPaint.setShader(new LinearGradient(0, 0, 0, h,
                new int[]{0xAA000000, 0x00000000, 0x00000000, 0xAA000000}, new float[]{0f, 0.3f, 0.7f, 1f}, Shader.TileMode.CLAMP));
        // Deferred out of the current layout pass, then forced so every row takes the height
        // derived from the new size.
        post(() -> showItemsFrom(currentItem, true));
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (drawShadows) {
            // Drawn after the children so the shading lies over the rows.
            canvas.drawRect(0, 0, getWidth(), getHeight(), shadowPaint);
        }
    }

    private int getItemHeight() {
        // Guards against division by zero when visibleItems is below 1; 300 px over 3 rows gives
        // 100, and 0 before the first layout.
        return getHeight() / Math.max(visibleItems, 1);
    }

    /**
     * The adapter position of a row, wrapped round on a cyclic wheel; -1 when there is none.
     */
    private int index(int row) {
        int count = viewAdapter == null ? 0 : viewAdapter.getItemsCount();
        if (count == 0) {
            return -1;
        }
        if (cyclic) {
            // Java's % keeps the sign, so count is added back: row -1 with 5 items gives (-1 + 5)
            // % 5 = 4.
            return (row % count + count) % count;
        }
        return row >= 0 && row < count ? row : -1;
    }

    /**
     * Fills the rows from the given one down, one more than visible so a spin shows the next row
     * coming up.
     */
    private void showItemsFrom(int firstRow, boolean force) {
        // A spin calls this on every frame; without force, only a change of first row rebinds.
        if (viewAdapter == null || (!force && firstRow == firstShownItem)) {
            return;
        }
        firstShownItem = firstRow;
        int itemHeight = getItemHeight();
        // Inclusive bound, so one row more than visible is filled and the next row is already in
        // place as the layout slides up.
        for (int i = 0; i <= visibleItems; i++) {
            View cached = i < itemsLayout.getChildCount() ? itemsLayout.getChildAt(i) : null;
            int position = index(firstRow + i);
            // Rows outside a non-cyclic range get the empty item; a null result becomes a blank
            // View.
            View item = position < 0 ? viewAdapter.getEmptyItem(cached, itemsLayout)
                    : viewAdapter.getItem(position, cached, itemsLayout);
            if (item == null) {
                item = new View(getContext());
            }
            // The slot's view is swapped only when the adapter returned a different one; remove
            // then add at i keeps the order.
            if (item != cached) {
                if (cached != null) {
                    itemsLayout.removeViewAt(i);
                }
                itemsLayout.addView(item, i);
            }
            // Before the first layout the height is 0, so rows wrap their content until
            // onSizeChanged forces a rebuild.
            item.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    itemHeight > 0 ? itemHeight : LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        // Trims rows left over after visibleItems shrank.
        while (itemsLayout.getChildCount() > visibleItems + 1) {
            itemsLayout.removeViewAt(itemsLayout.getChildCount() - 1);
        }
    }
}
