/*
 * Measures views that size themselves by a width:height scale with one side fixed, and checks the
 * derived side. AutoSizeImageView derives the open side from setSizeScale, limited by
 * setMaxHeightMultiple. AutoSizeSquareFrameLayout makes its height equal to its exact width.
 */
package com.allavio.widget.image;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.allavio.widget.autosize.AutoSizeSquareFrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Views sized by a width:height scale: image views (every EpetImageView is one) and the square
 * frame.
 */
@RunWith(RobolectricTestRunner.class)
public class AutoSizeImageViewTest {

    @Test
    public void aFixedWidthGivesTheHeightOfTheScale() {
        AutoSizeImageView view = new AutoSizeImageView(RuntimeEnvironment.getApplication());
        // A width to height ratio of 4:3.
        view.setSizeScale(4, 3);

        // An exact width of 400 with an open height gives height = 400 × 3 / 4 = 300.
        view.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        assertEquals(400, view.getMeasuredWidth());
        assertEquals(300, view.getMeasuredHeight());

        // The fixed side is swapped, so this time the width is derived.
        view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(150, View.MeasureSpec.EXACTLY));
        // Width = 150 × 4 / 3 = 200.
        assertEquals(200, view.getMeasuredWidth());
    }

    @Test
    public void aScaleTallerThanTheMaximumMultipleIsCappedAtIt() {
        AutoSizeImageView view = new AutoSizeImageView(RuntimeEnvironment.getApplication());
        // The height may be at most twice the width.
        view.setMaxHeightMultiple(2f);
        view.setSizeScale(100, 300);

        view.measure(View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        // The scale asks for 100 × 300 / 100 = 300, which is more than 2 × 100 = 200, so the cap
        // gives 200.
        assertEquals(200, view.getMeasuredHeight());
    }

    @Test
    public void aSquareFrameTakesItsExactWidthAsTheSideUnderAnOpenHeight() {
        AutoSizeSquareFrameLayout view = new AutoSizeSquareFrameLayout(RuntimeEnvironment.getApplication());

        // An UNSPECIFIED height hint of 800 is ignored in favour of the exact width.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.UNSPECIFIED));
        assertEquals(300, view.getMeasuredWidth());
        assertEquals(300, view.getMeasuredHeight());

        // An AT_MOST height of 800 also gives way to the exact width of 300.
        view.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        assertEquals(300, view.getMeasuredWidth());
        assertEquals(300, view.getMeasuredHeight());
    }
}
