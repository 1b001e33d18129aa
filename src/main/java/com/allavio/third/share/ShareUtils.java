package com.allavio.third.share;

import android.app.Activity;

/**
 * 直接分享（不弹出分享面板）
 */
public class ShareUtils {

    public static void startShare(Activity activity, ShareBuilder builder) {
        builder.share(activity);
    }
}
