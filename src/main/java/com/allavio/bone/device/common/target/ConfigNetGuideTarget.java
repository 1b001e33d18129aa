/*
 * Opens the network-configuration guide page, forwarding the target's parameters to the router
 * without checking whether they are empty.
 */
package com.allavio.bone.device.common.target;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

/**
 * 配网引导页跳转动作
 */
public class ConfigNetGuideTarget implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        EpetRouter.goPage(context, "device_config_network_1", targetBean.getParam());
    }
}
