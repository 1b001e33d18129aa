package com.allavio.widget.html;

import android.text.Html;
import android.text.Spanned;

/**
 * Turns HTML text into styled text, loading its images through the given getter.
 */
public class HHtml {

    public static Spanned fromHtml(String source, Html.ImageGetter imageGetter, Html.TagHandler tagHandler) {
        return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY, imageGetter, tagHandler);
    }
}
