/*
 * Checks hex colour validation and the alpha and blend arithmetic that toolbars use to fade with
 * scrolling.
 */
package com.allavio.util.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Server colours reach Color.parseColor only when isColor accepts them; toolbars fade their
 * background by scroll.
 */
@RunWith(RobolectricTestRunner.class)
public class ColorUtilsTest {

    @Test
    public void onlyHexColoursAreAccepted() {
        assertTrue(ColorUtils.isColor("#FF0000"));
        assertTrue(ColorUtils.isColor("#55FFFFFF"));
        assertFalse(ColorUtils.isColor(null));
        assertFalse(ColorUtils.isColor(""));
        assertFalse(ColorUtils.isColor("abc"));
        // Six or eight hex digits after '#' pass; four do not.
        assertFalse(ColorUtils.isColor("#FF00"));
    }

    @Test
    public void toolbarBackgroundFadesIn() {
        int[] white = ColorUtils.hex2Rgb("#FFFFFF");
        // 255 * 0.5 truncates to 127 (0x7F), which becomes the alpha byte over white.
        assertEquals(0x7FFFFFFF, ColorUtils.rgbToColorIntByAlpah((int) (255 * 0.5f), white));
        // Halfway from 0x00 to 0xFF per channel lands on 0x7F, and alpha stays 0xFF.
        assertEquals(0xFF7F7F7F, ColorUtils.caculateColor(0xFF000000, 0xFFFFFFFF, 0.5f));
    }
}
