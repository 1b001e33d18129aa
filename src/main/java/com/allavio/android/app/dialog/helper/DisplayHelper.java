/*
 * Converts dp to pixels using the display density, and reads the screen width and height in pixels
 * from the context's display metrics.
 */
package com.allavio.android.app.dialog.helper;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Size conversions and screen sizes for the dialog builders.
 */
public class DisplayHelper {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel instead of truncating: 10dp
        // at density 2.75 gives 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    public static int getScreenHeight(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.heightPixels;
    }
}
