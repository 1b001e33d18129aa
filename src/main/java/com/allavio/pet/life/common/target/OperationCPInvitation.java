/*
 * Opens CPInvitationDialog, which is started as an activity through an Intent. The target params
 * are turned into a JSON string and passed in the "param" extra, so the receiver must parse that
 * string back.
 */
package com.allavio.pet.life.common.target;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.pet.life.cp.dialog.CPInvitationDialog;

public class OperationCPInvitation implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject params = targetBean.getParam();
        // Null or empty params end the call before anything starts. A bare target with this key
        // does nothing.
        if (params == null || params.isEmpty()) {
            return;
        }
        Intent intent = new Intent(context, CPInvitationDialog.class);
        intent.putExtra("param", params.toString());
        context.startActivity(intent);
    }
}
