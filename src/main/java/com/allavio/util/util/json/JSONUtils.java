/*
 * Treats a JSON string as having content unless it is null, empty, or exactly "{}" or "[]".
 */
package com.allavio.util.util.json;

import android.text.TextUtils;

public class JSONUtils {
    /**
     * 是否有效的json串, null , "[]", "{}"
     * @param json
     * @return
     */
    public static boolean isNotEmptyObject(String json){
        return !TextUtils.isEmpty(json)
                && !"{}".equals(json)
                && !"[]".equals(json);
    }
}
