package com.allavio.widget.progress.double_;

import android.content.res.Resources;
import android.os.Build;

/**
 * Sizes and the system check used by {@link DoubleProgressBar} for its value bubble.
 */
class BubbleUtils {

    static int dp2px(int dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * MIUI only runs on Xiaomi's phones.
     */
    static boolean isMIUI() {
        return "Xiaomi".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
