/*
 * Target operation that opens ChallengeLogDialog with the target's parameters, and does nothing
 * when those parameters are null or empty.
 */
package com.allavio.bone.index.common.target;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.index.island.dialog.ChallengeLogDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

public class OperationChallengeLogDialog implements ITargetOperation{
    @Override
    public void apply(Context context, TargetBean target) {
        JSONObject param = target.getParam();
        // Because of this check the dialog always receives a non-empty object.
        if(null != param && !param.isEmpty()){
            new ChallengeLogDialog(context).show(param);
        }

    }
}
