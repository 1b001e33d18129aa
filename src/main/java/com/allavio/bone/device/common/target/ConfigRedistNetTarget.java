/*
 * Opens the third network-configuration page and passes the target's parameters through unchanged.
 */
package com.allavio.bone.device.common.target;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.router.EpetRouter;

/**
 * 配网失败的第一个页面
 */
public class ConfigRedistNetTarget implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject param = targetBean.getParam();
        // Null or empty parameters skip the navigation entirely.
        if (JSONHelper.isEmpty(param)) {
            return;
        }
        EpetRouter.goPage(context, "device_config_network_3", param);
    }
}
