/*
 * Static logging helpers that write to Android's Log only while LOG_OPEN is true, and d and e skip
 * empty messages; dLong splits long text into 3000-character pieces, and param logs each map
 * entry, both through d.
 */
package com.allavio.mall.common.util;

import android.text.TextUtils;
import android.util.Log;

import java.util.TreeMap;

/**
 * 日志工具类
 */
public class MLog {
    /**
     * 是否开启控制台打印
     */
    public static Boolean LOG_OPEN = true;

    /**
     * 限制 Android 中 Log 输出的最大长度，超过此长度后，可能会导致字符串被截断。
     */
    public static final int MAX_LENGTH_LOG = 3000;

    static {
        // The static block runs after the field initializer, so logging starts switched off even
        // though LOG_OPEN is declared true; it has to be set to true at runtime to get any output.
        LOG_OPEN = false;
    }

    /**
     * 输出调试日志
     *
     * @param content 日志内容
     */
    public static void d(String content) {
        if (!LOG_OPEN){
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            Log.d("common", content);
        }
    }

    /**
     * 输出调试日志
     * @param tag tag
     * @param content 日志内容
     */
    public static void d(String tag, String content) {
        if (!LOG_OPEN){
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            Log.d(tag, content);
        }
    }

    /**
     * 输出错误日志
     * @param content 日志内容
     */
    public static void e(String content) {
        if (!LOG_OPEN){
            return;
        }
        if (!TextUtils.isEmpty(content)) {
            Log.e("common_error", content);
        }
    }

    /**
     * 分段输出长调试日志
     *
     * @param content 日志内容
     */
    public static void dLong(String content) {
        if (!LOG_OPEN){
            return;
        }
        // 获取日志内容的总长度
        int length = content.length();
        // 如果内容的长度小于或等于最大日志长度，则直接输出日志
        if (length <= MAX_LENGTH_LOG) {
            d(content);
            return;
        }
        // 按最大日志长度分割输出日志
        for (int i = 0; i < length; i += MAX_LENGTH_LOG) {
            // 如果剩余的部分超过了一个最大日志长度，则取一个最大日志长度的子字符串
            if (i + MAX_LENGTH_LOG < length) {
                // Example: 7000 characters log as [0,3000) and [3000,6000), then [6000,7000)
                // through the else branch.
                d(content.substring(i, i + MAX_LENGTH_LOG));
            } else { // 否则，取从当前位置到字符串末尾的子字符串
                d(content.substring(i, length));
            }
        }
    }
    /**
     * 按指定tag分段输出长调试日志
     */
    public static void dLong(String tag, String content) {
        if (!LOG_OPEN){
            return;
        }
        // 获取日志内容的总长度
        int length = content.length();
        // 如果内容的长度小于或等于最大日志长度，则直接输出日志
        if (length <= MAX_LENGTH_LOG) {
            d(tag, content);
            return;
        }
        // 按最大日志长度分割输出日志
        for (int i = 0; i < length; i += MAX_LENGTH_LOG) {
            // 如果剩余的部分超过了一个最大日志长度，则取一个最大日志长度的子字符串
            if (i + MAX_LENGTH_LOG < length) {
                // Same chunking as dLong(String), with each piece written under the given tag.
                d(tag, content.substring(i, i + MAX_LENGTH_LOG));
            } else { // 否则，取从当前位置到字符串末尾的子字符串
                d(tag, content.substring(i, length));
            }
        }
    }

    /**
     * 打印所有的参数
     */
    public static void param(TreeMap<String, Object> map){
        if (!LOG_OPEN){
            return;
        }
        if(map == null || map.isEmpty()){
            return;
        }
        // TreeMap iteration logs entries in ascending key order, one line each through d(String)
        // under the common tag.
        for(String key : map.keySet()){
            d(String.format("请求参数：%s=%s", key,  map.get(key)));
        }
    }
}
