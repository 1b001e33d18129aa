package com.allavio.widget.util;

/**
 * The widget package's name for {@link com.allavio.util.util.ScreenUtils}: dp/sp to px and the
 * screen size.
 */
public class ScreenUtils extends com.allavio.util.util.ScreenUtils {
}
