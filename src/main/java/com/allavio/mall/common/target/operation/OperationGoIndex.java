/*
 * Target operation that goes to the home screen. It can carry a nested target, read from the
 * target key of the JSON parameter, to the router.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;

/** 前往首页
 * */
public class OperationGoIndex implements ITargetOperation {
    /**
     * This is a field rather than a local, so a call without a target key reuses the nested target
     * stored by an earlier call on the same instance.
     */
    private EpetTargetBean targetBean;

    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject data = targetBean.getParam();
        if (data != null) {
            if (data.containsKey("target")) {
                this.targetBean = new EpetTargetBean(data.getJSONObject("target"));
            }
        }
        // If no target key has ever been seen on this instance, null is passed to the router.
        EpetRouter.goHome(this.targetBean);
    }
}
