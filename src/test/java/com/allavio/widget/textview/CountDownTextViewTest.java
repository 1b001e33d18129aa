package com.allavio.widget.textview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The verification-code button: it counts down, refuses clicks meanwhile, and takes them again
 * when the time is up; a second start counts over.
 */
@RunWith(RobolectricTestRunner.class)
public class CountDownTextViewTest {

    @Test
    public void countsDownEverySecondWithClicksOffThenEndsWithClicksOn() {
        List<String> events = new ArrayList<>();
        CountDownTextView view = new CountDownTextView(RuntimeEnvironment.getApplication());
        view.setCountDownTime(3000).setCountDownListener(new CountDownTextView.OnCountDownListener() {
            @Override
            public void onCountDowning(long millisUntilFinished) {
                events.add(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onComplete() {
                events.add("done");
            }
        });

        view.start();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isEnabled());
        assertFalse(view.isClickable());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals("[3, 2, 1, done]", events.toString());
        assertTrue(view.isEnabled());
        assertTrue(view.isClickable());
    }

    @Test
    public void cancelStopsTheTicksAndGivesClicksBack() {
        List<Long> ticks = new ArrayList<>();
        CountDownTextView view = new CountDownTextView(RuntimeEnvironment.getApplication());
        view.setCountDownTime(5000).setCountDownListener(new CountDownTextView.OnCountDownListener() {
            @Override
            public void onCountDowning(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onComplete() {
                ticks.add(-1L);
            }
        });
        view.start();
        shadowOf(Looper.getMainLooper()).idle();

        view.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertEquals(1, ticks.size());
        assertTrue(view.isEnabled());
    }

    @Test
    public void aSecondStartCountsOverAndEndsOnce() {
        List<String> done = new ArrayList<>();
        CountDownTextView view = new CountDownTextView(RuntimeEnvironment.getApplication());
        view.setCountDownTime(3000).setCountDownListener(new CountDownTextView.OnCountDownListener() {
            @Override
            public void onCountDowning(long millisUntilFinished) {
            }

            @Override
            public void onComplete() {
                done.add("done");
            }
        });
        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the code is sent again before the count ends
        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        assertEquals(1, done.size());
    }
}
