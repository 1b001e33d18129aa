/*
 * Normalizes URLs before loading. formatUrl maps only null or empty input to an empty string and
 * otherwise returns it unchanged. The private helpers set a query parameter, either replacing an
 * existing value or appending a new pair.
 */
package com.allavio.mall.common.widget.webview;

import android.net.Uri;
import android.text.TextUtils;

/**
 * Webview工具辅助类
 */
public class EpetWebViewHelper {

    // 拨骨兽 Js 接口名称
    public static final String JS_BRIDGE_NAME = "native";

    /**
     * 格式化地址
     *
     * @param originUrl 源地址
     * @return
     */
    public static String formatUrl(String originUrl) {
        if (TextUtils.isEmpty(originUrl)) {
            return "";
        }
        return originUrl;
    }

    /**
     * Chooses by the parsed URI: a non-empty existing value is replaced in place, otherwise the
     * pair is appended. For example, key x and value 3 on "a?x=1&y=2" give "a?x=3&y=2".
     */
    private static String changeUrl(Uri uri, String url, String key, String value) {
        String params = uri.getQueryParameter(key);
        if (!TextUtils.isEmpty(params)) {
            return replace(url, key, value);
        } else {
            return appandQueryParam(url, key, value);
        }
    }

    /**
     * 替换URL参数中对应key的value
     *
     * @param originUrl 原url
     * @param key       参数key
     * @param value     替换值
     * @return
     */
    private static String replace(String originUrl, String key, String value) {
        if (TextUtils.isEmpty(originUrl) || TextUtils.isEmpty(key)) {
            return originUrl;
        }
        String pattern = "(" + key + "=[^&]*)";
        return originUrl.replaceAll(pattern, key + "=" + value);
    }

    /**
     * 新增URL参数
     *
     * @param originUrl
     * @param key
     * @param value
     * @return
     */
    private static String appandQueryParam(String originUrl, String key, String value) {
        // Appending goes through Uri.Builder, which encodes the key and value, so "a?y=2" with x
        // and 3 becomes "a?y=2&x=3".
        Uri uri = Uri.parse(originUrl);
        Uri.Builder builder = uri.buildUpon();
        builder.appendQueryParameter(key, value);
        return builder.build().toString();
    }

}
