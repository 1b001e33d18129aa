/*
 * Each check lowercases Build.MANUFACTURER and tests whether it contains any of the given names.
 */
package com.allavio.mall.common.util.badge;

import android.os.Build;

/**
 * Tells which phone maker's system the app runs on, from Build.MANUFACTURER.
 */
public class RomUtils {

    /**
     * A substring match, not equality: "HONOR" lowercases to "honor" and matches, and a null
     * MANUFACTURER becomes "", which matches nothing.
     */
    private static boolean isManufacturer(String... names) {
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER.toLowerCase();
        for (String name : names) {
            if (manufacturer.contains(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuawei() {
        // Two names map to this one check, so either maker string returns true.
        return isManufacturer("huawei", "honor");
    }

    public static boolean isVivo() {
        return isManufacturer("vivo");
    }

    public static boolean isXiaomi() {
        return isManufacturer("xiaomi");
    }

    public static boolean isOppo() {
        return isManufacturer("oppo");
    }

    public static boolean isSamsung() {
        return isManufacturer("samsung");
    }

    public static boolean isLenovo() {
        return isManufacturer("lenovo", "zuk");
    }

    public static boolean isHtc() {
        return isManufacturer("htc");
    }

    public static boolean isSony() {
        return isManufacturer("sony");
    }
}
