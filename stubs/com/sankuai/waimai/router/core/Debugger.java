// Stand-in for WMRouter (com.sankuai.waimai.router): not served; only the members this app calls.
package com.sankuai.waimai.router.core;

/** The router's debug and log switches. */
public class Debugger {
    private static boolean sEnableDebug;
    private static boolean sEnableLog;

    public static void setEnableDebug(boolean enableDebug) {
        sEnableDebug = enableDebug;
    }

    public static void setEnableLog(boolean enableLog) {
        sEnableLog = enableLog;
    }

    public static boolean isEnableDebug() {
        return sEnableDebug;
    }
}
