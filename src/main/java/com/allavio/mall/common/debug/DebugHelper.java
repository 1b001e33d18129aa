/*
 * Manages the floating network-log window through static state shared across the app.
 * openLogFloatWindow builds overlay layout params, creates a LogFloatView on the application
 * context, adds it through WindowManager and attaches a gesture controller. removeLogWindow
 * removes the view and clears the flag. isFloatWindowShow checks both the flag and the stored
 * view, and DebugActivity uses it to decide whether to open or remove the window.
 */
package com.allavio.mall.common.debug;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;

import com.allavio.mall.common.debug.view.DebugGestureController;
import com.allavio.mall.common.debug.view.LogFloatView;
import com.allavio.util.util.ScreenUtils;

public class DebugHelper {

    /**
     * Static, so the view outlives any activity; it is built on the application context.
     */
    @SuppressLint("StaticFieldLeak")
    public static LogFloatView LOG_FLOAT_WINDOW;
    public static boolean FLOAT_WINDOW_SHOW = false;

    public static boolean isFloatWindowShow() {
        // Both must hold, because removeLogWindow clears only the flag and keeps the view
        // reference.
        return FLOAT_WINDOW_SHOW && LOG_FLOAT_WINDOW != null;
    }

    public static void openLogFloatWindow(Context context) {
        // The application context keeps the window independent of the calling activity's
        // lifecycle.
        Context mContext = context.getApplicationContext();
        // 获取WindowManager
        WindowManager mWindowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
        WindowManager.LayoutParams mLayoutParams = new WindowManager.LayoutParams();
        // 8.0(26)及以上使用 TYPE_APPLICATION_OVERLAY
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Android 8.0 and above require TYPE_APPLICATION_OVERLAY for app overlays; older
            // versions use TYPE_PHONE.
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            mLayoutParams.type = WindowManager.LayoutParams.TYPE_PHONE;
        }
        // 设置悬浮窗属性
        mLayoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        mLayoutParams.gravity = Gravity.START | Gravity.TOP;
        // A 50dp square placed 10dp from the left and 60dp from the top, measured from the
        // top-left corner set by the gravity.
        int size = ScreenUtils.dip2px(mContext, 50f);
        mLayoutParams.width = size;
        mLayoutParams.height = size;
        mLayoutParams.format = PixelFormat.RGBA_8888;
        mLayoutParams.x = ScreenUtils.dip2px(mContext, 10f);
        mLayoutParams.y = ScreenUtils.dip2px(mContext, 60f);
        LOG_FLOAT_WINDOW = new LogFloatView(mContext);
        // The flag is set before addView, which can throw if overlay permission is missing.
        FLOAT_WINDOW_SHOW = true;
        mWindowManager.addView(LOG_FLOAT_WINDOW, mLayoutParams);
        //绑定手势工具
        new DebugGestureController(context, mWindowManager, mLayoutParams, LOG_FLOAT_WINDOW).init();
    }

    public static void removeLogWindow(Context context) {
        // Does nothing if no window was ever created.
        if (LOG_FLOAT_WINDOW != null) {
            WindowManager windowManager = (WindowManager) context.getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
            windowManager.removeView(LOG_FLOAT_WINDOW);
            FLOAT_WINDOW_SHOW = false;
        }
    }

}
