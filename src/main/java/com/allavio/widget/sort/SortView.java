/*
 * A letter-grouped list: a FrameLayout holds a full-size ListView with a fixed-width letter bar
 * laid over its end edge. The bar draws the characters of LETTERS in equal cells and turns a
 * touch's y into one of those cells. It then asks the adapter for the first row of that letter's
 * section and selects that row. The adapter reaches the bar only through the field that setAdapter
 * fills, so touches do nothing until an adapter is set.
 */
package com.allavio.widget.sort;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.ListView;

/**
 * A list grouped by letter, with a bar of the letters down the right side: touching a letter
 * jumps to its group.
 */
public class SortView<T extends ISortBean, A extends BaseSortAdapter<T>> extends FrameLayout {

    /**
     * The order here is both the bar's drawing order and its touch mapping. Each character is
     * passed as a section number, matching the uppercase first character or '#' that
     * BaseSortAdapter reports.
     */
    private static final String LETTERS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ#";

    private final ListView listView;
    private final SlideBar slideBar;
    /**
     * Kept beside the ListView's own reference so the inner bar can call getPositionForSection;
     * null until setAdapter.
     */
    private A adapter;

    public SortView(Context context) {
        this(context, null);
    }

    public SortView(Context context, AttributeSet attrs) {
        super(context, attrs);
        listView = new ListView(context);
        listView.setDivider(null);
        addView(listView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        slideBar = new SlideBar(context);
        // 24dp in px, truncated by the cast; at density 2.0 the bar is 48 px wide.
        int barWidth = (int) (24 * getResources().getDisplayMetrics().density);
        addView(slideBar, new LayoutParams(barWidth, LayoutParams.MATCH_PARENT, Gravity.END));
    }

    /**
     * A null adapter empties the list.
     */
    public void setAdapter(A adapter) {
        this.adapter = adapter;
        listView.setAdapter(adapter);
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        listView.setOnItemClickListener(listener);
    }

    public void showSlideBar(boolean show) {
        slideBar.setVisibility(show ? VISIBLE : GONE);
    }

    private class SlideBar extends View {

        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        SlideBar(Context context) {
            super(context);
            paint.setColor(Color.parseColor("#666666"));
            paint.setTextAlign(Paint.Align.CENTER);
            // 11sp, so the letters follow the user's font scale as well as the screen density.
            paint.setTextSize(11 * getResources().getDisplayMetrics().scaledDensity);
        }

        @Override
        protected void onDraw(Canvas canvas) {
            // Equal share of the height per character; a 540 px bar gives 27 cells of 20 px.
            float cell = getHeight() / (float) LETTERS.length();
            for (int i = 0; i < LETTERS.length(); i++) {
                // Baseline at three quarters of each cell, e.g. 15 px for the first letter and 35
                // px for the second in 20 px cells.
                canvas.drawText(String.valueOf(LETTERS.charAt(i)), getWidth() / 2f, cell * i + cell * 0.75f, paint);
            }
        }

        @Override
        public boolean onTouchEvent(MotionEvent event) {
            // A touch at y = 270 on a 540 px bar gives 0.5 * 27 = 13.5, truncated to 13. A small
            // negative y such as -10 also truncates to 0; larger negatives or y past the height
            // fall outside and are dropped below.
            int index = (int) (event.getY() / getHeight() * LETTERS.length());
            if (adapter != null && index >= 0 && index < LETTERS.length()) {
                int position = adapter.getPositionForSection(LETTERS.charAt(index));
                // -1 means no row carries that letter, and the list stays where it is.
                if (position >= 0) {
                    listView.setSelection(position);
                }
            }
            // Consuming every event keeps the rest of the gesture coming to the bar, so dragging
            // along it jumps from letter to letter.
            return true;
        }
    }
}
