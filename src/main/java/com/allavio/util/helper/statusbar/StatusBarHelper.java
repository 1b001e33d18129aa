package com.allavio.util.helper.statusbar;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.allavio.util.util.ScreenUtils;

/**
 * Status bar and navigation bar of an activity's window: drawing under them, their colour and
 * the colour of the status bar icons.
 */
public class StatusBarHelper {

    private Context mContext;

    public StatusBarHelper(Context context) {
        this.mContext = context;
    }

    /**
     * Makes the status bar transparent and lets the content start at the top of the screen.
     */
    public void setScreenFullStatusBar(Activity activity) {
        Window window = activity.getWindow();
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Makes the navigation bar transparent and lets the content reach the bottom of the screen.
     */
    public void setScreenFullNavigationBar(Activity activity) {
        Window window = activity.getWindow();
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        decorView.setSystemUiVisibility(decorView.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.setNavigationBarColor(Color.TRANSPARENT);
    }

    /**
     * dark: dark status bar icons, for light pages (Android 6.0 and above).
     */
    public void setStatusBarThemeDark(Activity activity, boolean dark) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        View decorView = activity.getWindow().getDecorView();
        int visibility = decorView.getSystemUiVisibility();
        visibility = dark ? visibility | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR : visibility & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        decorView.setSystemUiVisibility(visibility);
    }

    public void setStatusBarColor(Activity activity, int color) {
        activity.getWindow().setStatusBarColor(color);
    }

    public SystemBarConfig getSystemBarConfig() {
        return new SystemBarConfig(ScreenUtils.getStatusBarHeight(mContext));
    }

    public void onDestroy() {
        mContext = null;
    }

    /**
     * Sizes of the system bars.
     */
    public static class SystemBarConfig {
        private final int mStatusBarHeight;

        SystemBarConfig(int statusBarHeight) {
            this.mStatusBarHeight = statusBarHeight;
        }

        public int getStatusBarHeight() {
            return mStatusBarHeight;
        }
    }
}
