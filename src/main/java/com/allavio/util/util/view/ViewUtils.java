package com.allavio.util.util.view;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

/**
 * Sizing views and showing texts that may be empty.
 */
public class ViewUtils {

    /**
     * Sets the layout width and height in px (-1 is MATCH_PARENT, -2 WRAP_CONTENT).
     */
    public static void setViewSize(View view, int width, int height) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params == null) {
            params = new ViewGroup.LayoutParams(width, height);
        }
        params.width = width;
        params.height = height;
        view.setLayoutParams(params);
    }

    /**
     * Shows the text, or hides the view (GONE) when the text is empty.
     */
    public static void showConcealableText(TextView textView, String text) {
        if (TextUtils.isEmpty(text)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
    }

    /**
     * As showConcealableText, with the text read as HTML.
     */
    public static void showConcealableHtmlText(TextView textView, String html) {
        if (TextUtils.isEmpty(html)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(Html.fromHtml(html));
        }
    }
}
