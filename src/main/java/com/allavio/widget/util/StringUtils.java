package com.allavio.widget.util;

/**
 * The widget package's name for {@link com.allavio.util.util.StringUtils}: the clipboard text.
 */
public class StringUtils extends com.allavio.util.util.StringUtils {
}
