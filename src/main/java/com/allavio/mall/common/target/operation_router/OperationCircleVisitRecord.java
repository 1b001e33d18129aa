/*
 * Handles a target action that opens a user's visit record page. It routes with the uid taken from
 * the target's JSON parameters.
 */
package com.allavio.mall.common.target.operation_router;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

public class OperationCircleVisitRecord implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean data) {
        final JSONObject param = data.getParam();
        // Only the key's presence is checked, so a uid mapped to null or to an empty string still
        // navigates.
        if(param == null || !param.containsKey("uid")){
            return;
        }
        EpetRouter.goVisitRecord(context, param.getString("uid"));
    }
}
