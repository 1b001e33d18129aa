package com.allavio.util.util.system;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.Method;
import java.util.UUID;

/**
 * A device id of the app's own, and the HarmonyOS check.
 */
public class UUIDUtil {

    private static final String PREFERENCES = "util_device";
    private static final String KEY_DEVICE_ID = "device_id";

    /**
     * A random UUID made on the first call and kept in the app's preferences, so it stays the
     * same until the app's data is cleared.
     */
    public static String getDeviceId(Context context) {
        SharedPreferences preferences = context.getSharedPreferences(PREFERENCES, Context.MODE_PRIVATE);
        String deviceId = preferences.getString(KEY_DEVICE_ID, null);
        if (deviceId == null) {
            deviceId = UUID.randomUUID().toString();
            preferences.edit().putString(KEY_DEVICE_ID, deviceId).apply();
        }
        return deviceId;
    }

    /**
     * True on Huawei's HarmonyOS, whose com.huawei.system.BuildEx reports the brand "harmony".
     */
    public static boolean isHarmonyOs() {
        try {
            Class<?> buildEx = Class.forName("com.huawei.system.BuildEx");
            Object brand = buildEx.getMethod("getOsBrand").invoke(buildEx);
            return "harmony".equals(brand);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * The HarmonyOS version from the system property hw_sc.build.platform.version; "" elsewhere.
     */
    public static String getHarmonyVersion() {
        try {
            Class<?> systemProperties = Class.forName("android.os.SystemProperties");
            Method get = systemProperties.getMethod("get", String.class);
            return (String) get.invoke(systemProperties, "hw_sc.build.platform.version");
        } catch (Exception e) {
            return "";
        }
    }
}
