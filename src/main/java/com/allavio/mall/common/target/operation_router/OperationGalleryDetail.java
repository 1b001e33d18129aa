/*
 * Turns a target's JSON parameters into a string map and opens the "album_detail" route with them;
 * a missing or empty parameter object makes the call do nothing.
 */
package com.allavio.mall.common.target.operation_router;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.RouterHelper;

import java.util.HashMap;
import java.util.Set;

/**
 * [相册]查看详情 目标操作
 */
public class OperationGalleryDetail implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        JSONObject paramObject = bean.getParam();
        // Returning here means the detail route is never started without parameters.
        if (paramObject == null || paramObject.isEmpty()) {
            return;
        }
        Set<String> keys = paramObject.keySet();
        // Each value is read with getString, so numbers or nested objects reach the router as
        // text.
        HashMap<String, String> params = new HashMap<>(paramObject.size());
        for (String key : keys) {
            params.put(key, paramObject.getString(key));
        }
        //直接启动相册详情页面
        RouterHelper.start(context, "album_detail", params);
    }
}
