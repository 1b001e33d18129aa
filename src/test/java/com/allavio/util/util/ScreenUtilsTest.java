package com.allavio.util.util;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * Layouts across the app size their views in dp through ScreenUtils.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xxhdpi")
public class ScreenUtilsTest {

    @Test
    public void convertsDpAndSpWithTheDisplayDensity() {
        Context context = RuntimeEnvironment.getApplication();
        // xxhdpi is density 3; half a pixel rounds up.
        assertEquals(30, ScreenUtils.dip2px(context, 10));
        assertEquals(2, ScreenUtils.dip2px(context, 0.5f));
        assertEquals(1.5f, ScreenUtils.dip2pxFloat(context, 0.5f), 0f);
        assertEquals(36, ScreenUtils.sp2px(context, 12));
        assertEquals(10, ScreenUtils.px2dip(context, 30));
    }
}
