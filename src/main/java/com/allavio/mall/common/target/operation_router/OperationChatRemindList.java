/*
 * Handles a target action that opens the chat reminder list. It reads the target's JSON parameters
 * and passes the chat_id value, along with the whole parameter object, to the router.
 */
package com.allavio.mall.common.target.operation_router;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

public class OperationChatRemindList implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean data) {
        final JSONObject param = data.getParam();
        // Missing or empty params end the action with no navigation. A non-empty object without
        // chat_id still navigates, with a null id.
        if(param == null || param.isEmpty()){
            return;
        }
        EpetRouter.goRemindList(context, param.getString("chat_id"), param);
    }
}
