/*
 * Caches the screen's pixel width and height, and a width-to-750 ratio, in static fields and in
 * preferences. initScreen must run once with a WindowManager. The getters fall back to the
 * persisted values when the static fields are empty, for example after a process restart. They
 * throw if neither source holds a positive value.
 */
package com.allavio.mall.common.util.service.impl.device;

import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.allavio.mall.common.util.EpetPrePreferences;
import com.allavio.util.util.number.CalculationUtils;

public class DeviceScreenHelper {
    private static final String KEY_SCREEN_WIDTH = "screen_width";
    private static final String KEY_SCREEN_HEIGHT = "screen_height";
    private static int SCREEN_WIDTH;
    private static int SCREEN_HEIGHT;
    private static float SCREEN_SCALE;

    public static void initScreen(WindowManager manager){
        DisplayMetrics dm = new DisplayMetrics();
        manager.getDefaultDisplay().getMetrics(dm);
        SCREEN_WIDTH = dm.widthPixels;
        SCREEN_HEIGHT = dm.heightPixels;
        // Width divided by 750 to two decimal places, so 1080 / 750 = 1.44.
        SCREEN_SCALE = CalculationUtils.divide(SCREEN_WIDTH, 750, 2);
        // Persisted so getScreenWidth and getScreenHeight can recover the values after the static
        // fields reset.
        EpetPrePreferences.newInstance().putIntDate(KEY_SCREEN_WIDTH, SCREEN_WIDTH);
        EpetPrePreferences.newInstance().putIntDate(KEY_SCREEN_HEIGHT, SCREEN_HEIGHT);
    }

    public static int getScreenWidth(){
        // Zero or negative means unset. If preferences also hold no positive value, a
        // NullPointerException carrying a message is thrown.
        if(SCREEN_WIDTH <=0){
            SCREEN_WIDTH = EpetPrePreferences.newInstance().getIntDate(KEY_SCREEN_WIDTH);
        }
        if(SCREEN_WIDTH <=0){
            throw new NullPointerException("请先初始化屏幕配置信息！");
        }
        return SCREEN_WIDTH;
    }

    public static int getScreenHeight(){
        if(SCREEN_HEIGHT <=0){
            SCREEN_HEIGHT = EpetPrePreferences.newInstance().getIntDate(KEY_SCREEN_HEIGHT);
        }
        if(SCREEN_HEIGHT <=0){
            throw new NullPointerException("请先初始化屏幕配置信息！");
        }
        return SCREEN_HEIGHT;
    }

    public static float getScreenScale(){
        // Zero means not yet computed, so the ratio is derived lazily from getScreenWidth, which
        // throws when no width is known.
        if(SCREEN_SCALE == 0){
            SCREEN_SCALE = CalculationUtils.divide(getScreenWidth(), 750, 2);
        }
        return SCREEN_SCALE;
    }
}
