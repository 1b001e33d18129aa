package com.allavio.widget.progress;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;

/**
 * The ring around the record button: it fills towards a value no higher than the maximum, and a
 * reset empties it at once.
 */
@RunWith(RobolectricTestRunner.class)
public class CircleProgressBarTest {

    @Test
    public void fillsToTheValueCappedAtTheMaximumAndResetsToZero() {
        CircleProgressBar bar = new CircleProgressBar(RuntimeEnvironment.getApplication());
        bar.setMaxValue(80);
        bar.setAnimTime(1000);

        bar.setValue(150);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1100));

        assertEquals(80f, bar.getValue(), 0.01f);

        bar.stopAndReset();
        assertEquals(0f, bar.getValue(), 0f);
    }
}
