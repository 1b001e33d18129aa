/*
 * Target operation that opens a service edit page. The page is chosen by the type key of the JSON
 * parameter, and both service_id and type are passed along.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

/** 打开服务编辑页面
 * */
public class OperationEditService implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject param = targetBean.getParam();
        // The parameter object is read without a null check, so it must be present.
        String type = param.getString("type");
        String serviceId = param.getString("service_id");
        // Type 1 opens the foster route and type 2 the travel route. Any other value, including a
        // missing type, opens the common route.
        if("1".equals(type)){
            EpetRouter.goShopServiceNewsFoster(context, serviceId, type);
        }else if("2".equals(type)){
            EpetRouter.goShopServiceNewsTravel(context, serviceId, type);
        }else{
            EpetRouter.goShopServiceCommon(context, serviceId, type);
        }
    }
}
