/*
 * Runs a server request described by the target and routes its result to a callback. The target is
 * copied into an EpetTargetBean, whose param supplies the callback name, callback_param and a
 * hide_loading flag. RequestTarget then performs the request against the top activity. On success,
 * the result goes to the target's listener when one exists; otherwise it goes to the top
 * BaseMallActivity's handlerTargetCallback when a callback name is set. On error, only the loading
 * indicator is cleared.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.RequestTarget;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.target.TargetCallBackListener;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.json.JSONUtils;

public class OperationRequest implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        //请求参数
        EpetTargetBean bean=new EpetTargetBean();
        bean.setMode(targetBean.getMode());
        // The copy is rebuilt from the mode and the JSON text of the whole target object, so the
        // reads that follow use the copy's parsed parameters.
        bean.setJsonObject(targetBean.getObject().toJSONString());
        JSONObject param = bean.getParam();
        String callBack = param.getString("callback");
        String callBackParamStr = param.getString("callback_param");
        // getBooleanValue yields false when the key is missing, so loading is shown unless the
        // target sets hide_loading to true.
        boolean hideLoading = param.getBooleanValue("hide_loading");
        Object current = AppManager.newInstance().currentActivity();
        // The activity is captured once here, and the loading shown on it is dismissed on that
        // same instance in both callbacks.
        BaseMallActivity activity = current instanceof BaseMallActivity ? (BaseMallActivity) current : null;
        if (!hideLoading && activity != null)
            activity.showLoading();
        TargetCallBackListener targetCallBackListener = targetBean.getTargetCallBackListener();
        RequestTarget request = new RequestTarget.Builder()
                .setTargetBean(bean)
                .setRequestCallBack(new RequestTarget.TargetRequestCallBack() {
                    @Override
                    public void onSuccessCallBack(String url, ReponseResultBean resultBean) {
                        if (activity != null)
                            activity.dismissLoading();
                        TargetCallBackBean bean = new TargetCallBackBean();
                        bean.setCallBack(callBack);
                        bean.setCallBackParam(callBackParamStr);
                        String data = resultBean.getData();
                        // Response data that is not a non-empty JSON object is passed on as null.
                        if (!JSONUtils.isNotEmptyObject(data))
                            data = null;
                        bean.setData(data);
                        //如果有回调事件，则通过回调处理
                        if (targetCallBackListener != null) {
                            targetCallBackListener.targetCallBack(bean);
                            return;
                        }
                        // Without a listener, a blank callback name or a missing BaseMallActivity
                        // means the result is dropped.
                        if (TextUtils.isEmpty(callBack) || activity == null) {
                            return;
                        }
                        activity.handlerTargetCallback(bean);

                    }

                    @Override
                    public void onErrorCallBack(String url, ReponseResultBean resultBean) {
                        if (activity != null)
                            activity.dismissLoading();
                    }
                })
                .build();
        request.request(AppManager.newInstance().currentActivity());
    }
}
