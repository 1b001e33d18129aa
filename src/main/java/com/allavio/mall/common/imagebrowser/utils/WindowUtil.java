package com.allavio.mall.common.imagebrowser.utils;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The window's size in pixels and its width-to-height ratio, for fitting images to the screen.
 */
public class WindowUtil {

    private static DisplayMetrics metrics(Context context) {
        return context.getResources().getDisplayMetrics();
    }

    public static int getWindowWidth(Context context) {
        return metrics(context).widthPixels;
    }

    public static int getWindowHeight(Context context) {
        return metrics(context).heightPixels;
    }

    /**
     * Width divided by height, e.g. 0.5625 for 1080x1920.
     */
    public static float getWindowScale(Context context) {
        return getWindowWidth(context) * 1.0f / getWindowHeight(context);
    }
}
