/*
 * Tracks which server environment the app talks to: online, dev or gray. setNetworkMode updates
 * the in-memory field and persists it to preferences. getNetworkMode reads only memory, which
 * starts as 0 (online) at class load. getLocalNetworkMode reads the persisted value, so the two
 * can differ until the saved mode is loaded back with setNetworkMode.
 */
package com.allavio.mall.common.common.hide;

import androidx.annotation.IntDef;

import com.allavio.mall.common.util.EpetPrePreferences;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ServerTypeHelper {
    //网络模式key
    public static final String KEY_NETWORK_MODE = "current_network_mode";

    //正式服
    public static final int NETWORK_MODE_ONLINE = 0;
    //测试服务
    public static final int NETWORK_MODE_DEV = 1;
    //灰度服务
    public static final int NETWORK_MODE_GRAY = 2;

    /**
     * SOURCE retention means this is only a lint check; any int can still be assigned at runtime.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({NETWORK_MODE_ONLINE, NETWORK_MODE_DEV, NETWORK_MODE_GRAY})
    public @interface NetworkMode {
    }

    public static @NetworkMode
    int currentNetworkMode;

    /**
     * @noinspection SpellCheckingInspection
     */
    public static void setNetworkMode(@NetworkMode int currentNetworkMode) {
        ServerTypeHelper.currentNetworkMode = currentNetworkMode;
        // Writing the preference as well lets getLocalNetworkMode return this mode in a later
        // process.
        EpetPrePreferences.newInstance().putIntDate(KEY_NETWORK_MODE, currentNetworkMode);
    }

    public static @NetworkMode
    int getNetworkMode() {
        return currentNetworkMode;
    }

    public static int getLocalNetworkMode() {
        // Falls back to online when no mode has been saved.
        return EpetPrePreferences.newInstance().getIntDate(KEY_NETWORK_MODE, NETWORK_MODE_ONLINE);
    }

    public static String getNetworkModeName() {
        // Any value other than dev or gray, including an unexpected int, is shown as the online
        // name.
        switch (getNetworkMode()) {
            case NETWORK_MODE_DEV:
                return "测服";
            case NETWORK_MODE_GRAY:
                return "灰度";
            default:
                return "正服";
        }
    }
}
