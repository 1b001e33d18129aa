/*
 * Drives CountDownTextView on Robolectric's main looper, stepping virtual time with idleFor. Each
 * test sets a delay and count time, attaches an OnCountDownListener that records ticks or
 * completion, and calls start. It then asserts what was heard and whether the view takes clicks.
 * The last test renders an HTML img tag in a BaseTextView and captures the drawable's draw calls
 * on a recording Canvas.
 */
package com.allavio.widget.textview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ImageSpan;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * The verification-code button: it counts down, refuses clicks meanwhile, and takes them again
 * when the time is up; a second start counts over. Also the inline images of a text view's HTML.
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
                // Rounds remaining milliseconds up to whole seconds, so 2999 ms left reads as 3.
                events.add(String.valueOf((millisUntilFinished + 999) / 1000));
            }

            @Override
            public void onComplete() {
                events.add("done");
            }
        });

        view.start();
        // Idling delivers the first tick, and clicks are already off by then.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(view.isEnabled());
        assertFalse(view.isClickable());

        // Three seconds of virtual time cover the whole 3000 ms count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Ticks at 3, 2 and 1 seconds left, then onComplete once the time is up.
        assertEquals("[3, 2, 1, done]", events.toString());
        // At completion the view takes clicks again.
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
        // Idling delivers exactly one tick before the cancel.
        shadowOf(Looper.getMainLooper()).idle();

        view.cancel();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        // Only that first tick is recorded: cancel prevents the remaining ticks and onComplete,
        // which would have added -1.
        assertEquals(1, ticks.size());
        // cancel makes the view clickable again.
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
        // One second into the first 3 s count.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));

        // the code is sent again before the count ends
        view.start();
        // Five seconds cover the restarted 3 s count with time to spare.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // The first count must not complete as well, so done is heard only once.
        assertEquals(1, done.size());
    }

    @Test
    public void aDelayedStartWaitsBeforeTheFirstTick() {
        List<Long> ticks = new ArrayList<>();
        CountDownTextView view = new CountDownTextView(RuntimeEnvironment.getApplication());
        // A 2000 ms delay holds back the first tick of the 3000 ms count.
        view.setDelayTime(2000).setCountDownTime(3000).setCountDownListener(new CountDownTextView.OnCountDownListener() {
            @Override
            public void onCountDowning(long millisUntilFinished) {
                ticks.add(millisUntilFinished);
            }

            @Override
            public void onComplete() {
            }
        });
        view.start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // One second into the delay, nothing has ticked.
        assertTrue(ticks.isEmpty());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // At 2 s the count starts, and its first tick reports the full 3000 ms.
        assertEquals("[3000]", ticks.toString());
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void anHtmlImageIsDrawnOnceAtTheSizeItIsGiven() {
        BaseTextView view = new BaseTextView(RuntimeEnvironment.getApplication());
        // The last two arguments give the size the image is drawn at.
        view.setImageText("<img src='assets://smile/cry.png'>", 40, 40);
        // The img tag becomes an ImageSpan, whose drawable is what gets drawn inline.
        Drawable icon = ((Spanned) view.getText()).getSpans(0, view.getText().length(), ImageSpan.class)[0].getDrawable();

        List<Rect> drawn = new ArrayList<>();
        // This Canvas records the destination rectangle of each drawBitmap call, through both
        // overloads.
        icon.draw(new Canvas() {
            @Override
            public void drawBitmap(Bitmap bitmap, float left, float top, Paint paint) {
                drawn.add(new Rect((int) left, (int) top, (int) left + bitmap.getWidth(), (int) top + bitmap.getHeight()));
            }

            @Override
            public void drawBitmap(Bitmap bitmap, Rect src, Rect dst, Paint paint) {
                drawn.add(new Rect(dst));
            }
        });
        // Exactly one bitmap is drawn, filling 0,0 to 40,40.
        assertEquals("[" + new Rect(0, 0, 40, 40) + "]", drawn.toString());
    }
}
