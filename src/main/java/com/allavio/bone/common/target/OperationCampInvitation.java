/*
 * Opens CampInvitationActivity for a target. The target's JSON parameters are stored in
 * SystemConfig's temporary storage under a fixed key, and only that key is sent as the "key"
 * extra, so the activity fetches the parameters itself. A target with null or empty parameters is
 * ignored.
 */
package com.allavio.bone.common.target;

import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.CampInvitationActivity;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

public class OperationCampInvitation implements ITargetOperation {
    @Override
    public void apply(Context mContext, TargetBean targetBean) {
        JSONObject mParam = targetBean.getParam();
        if(null == mParam || mParam.isEmpty()){
            return;
        }
        // The "key" extra below must carry this same string, because the activity receives only
        // the key and not the parameters.
        SystemConfig.putTempParam("camp_invitation_dialog_param", mParam);
        Intent intent = new Intent(mContext, CampInvitationActivity.class);
        intent.putExtra("key", "camp_invitation_dialog_param");
        mContext.startActivity(intent);
    }
}
