// Stand-in for Aliyun VOD upload (com.alibaba.sdk.android.vod.upload): not served; only the members this app calls.
package com.alibaba.sdk.android.vod.upload.common.utils;

public class StringUtil {
    /** True for null and "". */
    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
