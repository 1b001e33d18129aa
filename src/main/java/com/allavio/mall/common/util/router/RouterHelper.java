/*
 * Starts navigation through the router library and drops a repeat request for the same path that
 * comes too soon after the last accepted one. All path-based start overloads share the static
 * last-path and last-time state through doubleClickIntercept. They build a RouterBuilder only when
 * it allows, then apply an optional listener or request code before calling start.
 */
package com.allavio.mall.common.util.router;

import android.content.Context;
import android.text.TextUtils;

import com.sankuai.waimai.router.Router;
import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;

import java.util.HashMap;

public class RouterHelper {
    /**
     * Window in milliseconds within which a repeat of the same path is blocked.
     */
    private static final long INTERCEPT_TIME = 1200L;
    private static long mLastClickTime = 0;
    private static String mLastTargetPath = "";

    /**
     * Returns true to allow navigation. Example: path A at 0 ms passes; A again at 1000 ms is
     * blocked and leaves the stored time at 0; A at 1300 ms passes since 1300 > 1200. A different
     * path always passes and restarts the window.
     */
    private static boolean doubleClickIntercept(String targetPath) {
        long currentTime = System.currentTimeMillis();
        if (TextUtils.isEmpty(mLastTargetPath)) {
            mLastTargetPath = targetPath;
            mLastClickTime = currentTime;
            return true;
        }
        if (!mLastTargetPath.equals(targetPath)) {
            mLastTargetPath = targetPath;
            mLastClickTime = currentTime;
            return true;
        }
        mLastTargetPath = targetPath;
        if ((currentTime - mLastClickTime) > INTERCEPT_TIME) {
            mLastClickTime = currentTime;
            return true;
        }
        return false;
    }

    /**
     * Goes straight to the router with no repeat check and no change to the shared click state.
     */
    public static void start(UriRequest uri) {
        Router.startUri(uri);
    }

    public static void start(Context context, String path) {
        if (doubleClickIntercept(path)) {
            new RouterBuilder(context, path).start();
        }
    }

    public static void start(Context context, String path, HashMap<String, String> params) {
        if (doubleClickIntercept(path)) {
            new RouterBuilder(context, path, params).start();
        }
    }

    public static void start(Context context, String path, HashMap<String, String> params, OnCompleteListener onCompleteListener) {
        if (doubleClickIntercept(path)) {
            RouterBuilder builder = new RouterBuilder(context, path, params);
            if (onCompleteListener != null) {
                builder.setOnCompleteListener(onCompleteListener);
            }
            builder.start();
        }
    }

    public static void start(Context context, String path, int requestCode, HashMap<String, String> params) {
        if (doubleClickIntercept(path)) {
            RouterBuilder builder = new RouterBuilder(context, path, params);
            builder.setRequestCode(requestCode);
            builder.start();
        }
    }
}
