/*
 * Spins a one-row cyclic WheelView over a three-item adapter and checks which row ends up shown
 * and that the scroll listener hears one start and one finish. The adapter reuses a cached
 * TextView when one is given and labels it "item" plus its index.
 */
package com.allavio.widget.tigermachine.widget;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.allavio.widget.tigermachine.widget.adapters.AbstractWheelAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The blind-box slot reel: a spin of n rows tells its listeners when it starts and when it stops
 * (the open-box screen moves on then), with the row n places on, wrapped round, on show.
 */
@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {

    @Test
    public void aSpinWrapsRoundTheItemsAndReportsItsStartAndEnd() {
        WheelView wheel = new WheelView(RuntimeEnvironment.getApplication());
        wheel.setViewAdapter(new AbstractWheelAdapter() {
            @Override
            public int getItemsCount() {
                return 3;
            }

            @Override
            public View getItem(int index, View cachedView, ViewGroup parent) {
                // The cached view is reused when it is a TextView; otherwise a new one is made.
                TextView textView = cachedView instanceof TextView ? (TextView) cachedView : new TextView(parent.getContext());
                textView.setText("item" + index);
                return textView;
            }
        });
        // With one visible row in cyclic mode, scrolling past the last item wraps round to the
        // first.
        wheel.setVisibleItems(1);
        wheel.setCyclic(true);
        // Laying out gives the wheel a size before the scroll.
        wheel.layout(0, 0, 100, 100);
        List<String> events = new ArrayList<>();
        wheel.addScrollingListener(new OnWheelScrollListener() {
            @Override
            public void onScrollingStarted(WheelView w) {
                events.add("started");
            }

            @Override
            public void onScrollingFinished(WheelView w) {
                events.add("finished");
            }
        });

        // Scrolls 7 rows over 500 ms.
        wheel.scroll(7, 500);
        // One second of virtual time lets the 500 ms scroll and its settling finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        assertEquals("[started, finished]", events.toString());
        // The wheel's first child holds the rows, and with one visible row its first child is the
        // row on show.
        ViewGroup rows = (ViewGroup) wheel.getChildAt(0);
        // 7 rows on from item0 over 3 items is 7 mod 3 = 1, so item1 is shown.
        assertEquals("item1", ((TextView) rows.getChildAt(0)).getText().toString());
    }
}
