/*
 * A logging hook whose log method discards every message.
 */
package com.milavia.wifi.module.utils;

public class WifiLog {

    public static void log(String msg){}
}
