/*
 * Shows a CP-activation dialog built from a target's JSON params and, when activation is allowed,
 * posts the active_param values to the activation endpoint. apply stores the target and keeps the
 * parameter map and dialog in fields. The dialog's confirm button triggers httpPostActivation.
 * When the request completes, httpComplete clears those fields, and on success activeCpSucceed
 * hands the returned data to the target's callback listener. The instance therefore holds state
 * from apply until the request finishes.
 */
package com.allavio.pet.life.common.target;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.pet.life.cp.bean.CPDialogBean;
import com.allavio.pet.life.cp.dialog.CPCommonDialog;

import java.util.TreeMap;

/**
 * 激活CP弹窗的指令（可激活时携带参数请求激活接口）
 */
public class OperationActiveCPDialog implements ITargetOperation{
    /**
     * Sorted copy of active_param that is sent as the request parameters; it is rebuilt on each
     * apply and cleared once the request completes.
     */
    private TreeMap<String, Object> parameter;
    private TargetBean targetBean;
    private CPCommonDialog commonDialog;
    @Override
    public void apply(final Context context, final TargetBean targetBean) {
        this.targetBean = targetBean;
        final JSONObject param = targetBean.getParam();
        // Missing or empty params, or a missing dialog_content, end the command without showing
        // anything.
        if(param == null || param.isEmpty()){
            return;
        }
        final JSONObject jsonObject = param.getJSONObject("dialog_content");
        if(jsonObject == null){
            return;
        }
        // An absent can_active reads as false, which gives the one-button notice dialog.
        boolean canActive = jsonObject.getBooleanValue("can_active");
        final JSONObject activeParam = param.getJSONObject("active_param");
        parameter = new TreeMap<>();
        if(null != activeParam && !activeParam.isEmpty()){
            for (String paramKey : activeParam.keySet()) {
                parameter.put(paramKey, activeParam.get(paramKey));
            }
        }
        // dialog_content is reparsed as a CPDialogBean; a null parse result also shows nothing.
        final CPDialogBean dialogBean = JSON.parseObject(jsonObject.toString(), CPDialogBean.class);
        if(null == dialogBean){
            return;
        }
        // The dialog is built on the current foreground activity rather than on the passed
        // context.
        commonDialog = new CPCommonDialog(AppManager.newInstance().currentActivity());
        if(canActive){
            commonDialog.bindBean(dialogBean, "confirm");
            commonDialog.setButtonCancel("取消");
            commonDialog.setButtonSure("确认激活");
            commonDialog.setOnSureClickListener((dialog, which) -> {
                httpPostActivation();
                return false;
            });
        }else{
            // The 知道了 button is set only when bindBean reports success; the dialog is shown either
            // way.
            if(commonDialog.bindBean(dialogBean, "know")) {
                commonDialog.setButtonNone("知道了");
                commonDialog.setOnNoneClickListener((dialog, which) -> {
                    return false;
                });
            }
        }
        commonDialog.show();
    }

    /**
     * 请求激活CP
     */
    private void httpPostActivation(){
        // Loading is shown in onStart and removed in onComplete, which also runs httpComplete to
        // drop the map and close the confirm dialog.
        new HttpRequest.Builder(null)
                .setParameters(parameter)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String url) {
                        super.onStart(url);
                        EpetDialog.showLoading(AppManager.newInstance().currentActivity());
                    }
                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        httpComplete();
                        EpetDialog.dismissLoading();
                    }
                    @Override
                    public boolean onSuccess(String msg, ReponseResultBean result) {
                        // 激活成功，回调返回的数据
                        activeCpSucceed(result.getData());
                        return false;
                    }
                })
                .setUrl("cp/main.html?do=activeCp")
                .builder()
                .httpPost();
    }

    /**
     * 激活成功后通知指令的回调
     */
    private void activeCpSucceed(String data){
        // Without a target or a listener, a successful activation is not reported anywhere.
        if(targetBean != null && targetBean.getTargetCallBackListener() != null){
            final TargetCallBackBean backBean = new TargetCallBackBean();
            backBean.setData(data);
            backBean.setCallBack("1");
            targetBean.getTargetCallBackListener().targetCallBack(backBean);
        }
    }


    /**
     * Releases the per-command state so that a later apply starts fresh; the null checks let it
     * run even when the fields were never set or were already cleared.
     */
    private void httpComplete(){
        if(parameter != null){
            parameter.clear();
            parameter = null;
        }
        if(commonDialog != null){
            commonDialog.dismiss();
            commonDialog = null;
        }
    }
}
