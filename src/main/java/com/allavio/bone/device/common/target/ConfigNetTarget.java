/*
 * Starts network configuration by parsing the target's parameters into a ConfigTargetData and
 * storing it as a temporary global value. It then opens the second configuration page, passing
 * only the storage key.
 */
package com.allavio.bone.device.common.target;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.bean.config_net.ConfigTargetData;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.router.EpetRouter;

/**
 * 开始配网的动作
 */
public class ConfigNetTarget implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject param = targetBean.getParam();
        // Null or empty parameters end the action before anything is stored or opened.
        if (JSONHelper.isEmpty(param)) {
            return;
        }
        //设备类型等相关参数
        ConfigTargetData targetData = new ConfigTargetData();
        targetData.parse(param);
        //将其保存到全局等待界面内使用
        SystemConfig.putTempParam("key_config_net_2_data", targetData);
        JSONObject paramData = new JSONObject();
        // The page receives only this key name, so it must match the key used in putTempParam
        // above.
        paramData.put("key", "key_config_net_2_data");
        EpetRouter.goPage(context, "device_config_network_2", paramData);
    }
}
