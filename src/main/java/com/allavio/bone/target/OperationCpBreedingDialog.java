/*
 * Shows a reproduce dialog built from the target params and asks the activity in front to refresh
 * when the dialog is dismissed. The dismiss listener is registered before the data is bound and
 * the dialog shown. On dismissal it sends a callback named refresh_cp, but only if that activity
 * is a BaseMallActivity. Empty params show nothing.
 */
package com.allavio.bone.target;

import android.app.Activity;
import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.bone.camp.dialog.ReproduceDialog;
import com.allavio.bone.chat.mvp.bean.cp.CPBreedDialogBean;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class OperationCpBreedingDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject param = targetBean.getParam();
        if(JSONHelper.isEmpty(param)){
            return;
        }
        ReproduceDialog reproduceDialog=new ReproduceDialog(context);
        CPBreedDialogBean tempBean=new CPBreedDialogBean(param);
        reproduceDialog.setOnDismissListener(dialog -> {
            // The activity is looked up at dismiss time, so the callback goes to whichever
            // activity is current then, not necessarily the one from apply.
            Activity activity=AppManager.newInstance().currentActivity();
            if(activity instanceof BaseMallActivity){
                BaseMallActivity mallActivity=(BaseMallActivity)activity;
                TargetCallBackBean callBackBean=new TargetCallBackBean();
                callBackBean.setCallBack("refresh_cp");
                mallActivity.handlerTargetCallback(callBackBean);
            }
        });
        reproduceDialog.bindData(tempBean);
        reproduceDialog.show();
    }
}
