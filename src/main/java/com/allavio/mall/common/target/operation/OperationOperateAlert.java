/*
 * Shows a confirm dialog with the target's content text. On confirm, it sends the request
 * described by confirm_param: its method, url, param map and an optional callback name. While the
 * request runs, a loading indicator shows on the top activity, and both the success and error
 * paths dismiss the dialog and that indicator. On success, a non-empty callback name is handed
 * with the response data to whichever BaseMallActivity is on top when the response arrives. On
 * error, the server message is shown as a toast.
 */
package com.allavio.mall.common.target.operation;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.android.app.dialog.core.interfase.DialogBuilderInterface;
import com.allavio.base.library.android.AppManager;
import com.allavio.mall.common.android.BaseMallActivity;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.target.bean.TargetCallBackBean;
import com.allavio.mall.common.widget.EpetDialog;
import com.allavio.mall.common.widget.EpetToast;

import java.util.Set;
import java.util.TreeMap;

/**接口触发的弹窗操作
 */
public class OperationOperateAlert implements ITargetOperation {

    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject param = targetBean.getParam();
        EpetDialog.showConfirmDialogIcon(context, param.getString("content"),(dbi, v) -> {
            dialogOperate(param, dbi);

            // The confirm dialog is dismissed later by the request callbacks in dialogOperate, not
            // here on click.
            return false;
        });
    }

    /**
     * 弹窗确认后触发的接口操作
     * @param object
     * @param dialogInterface
     */
    private void dialogOperate(JSONObject object, DialogBuilderInterface dialogInterface) {
        // Loading is shown on the activity on top at confirm time when it is a BaseMallActivity,
        // and both callbacks hide it on that same activity.
        Activity current = AppManager.newInstance().currentActivity();
        BaseMallActivity activity = current instanceof BaseMallActivity ? (BaseMallActivity) current : null;
        if (activity != null) {
            activity.showLoading();
        }
        JSONObject confirmParam=object.getJSONObject("confirm_param");
        //请求方式
        String requestType = confirmParam.getString("method");
        //请求参数
        JSONObject paramObject = confirmParam.getJSONObject("param");
        // Every key of confirm_param.param is copied unchanged into a TreeMap, so the request
        // parameters are held in sorted key order.
        Set<String> keys = paramObject.keySet();
        TreeMap<String,Object> parameters = new TreeMap<>();
        if(null != keys&&!keys.isEmpty()){
            for(String key: keys){
                parameters.put(key, paramObject.get(key));
            }
        }
        //接口地址
        String url = confirmParam.getString("url");
        //回调信息
        String callBack = confirmParam.getString("callback");
        //请求提交
        HttpRequest request = new HttpRequest.Builder(null)
            .setHttpCallBack(new HttpRequestCallBack(){
                @Override
                public boolean onSuccess(String url, ReponseResultBean resultBean) {
                    // Dismissing here rather than on click keeps the confirm dialog visible while
                    // the request is pending.
                    dialogInterface.dismiss();
                    if (activity != null) {
                        activity.dismissLoading();
                    }

                    if(TextUtils.isEmpty(callBack)){
                        return false;
                    }
                    // This local shadows the captured activity. The callback therefore goes to the
                    // activity on top when the response arrives, which may differ from the one
                    // showing the loading indicator.
                    Activity activity = AppManager.newInstance().currentActivity();
                    if (activity instanceof BaseMallActivity) {
                        TargetCallBackBean bean = new TargetCallBackBean();
                        bean.setCallBack(callBack);
                        bean.setData(resultBean.getData());
                        ((BaseMallActivity)activity).handlerTargetCallback(bean);
                    }
                    return false;
                }

                @Override
                public boolean onError(String url, ReponseResultBean resultBean) {
                    dialogInterface.dismiss();
                    if (activity != null) {
                        activity.dismissLoading();
                    }

                    String message = resultBean.getMessage();
                    EpetToast.getInstance().show(message);
                    // After the toast, the default error handling of HttpRequestCallBack still
                    // runs.
                    return super.onError(url, resultBean);
                }
            })
            .setParameters(parameters)
            .setUrl(url)
            .builder();
        // The method string is matched exactly and case-sensitively against post and get.
        if("post".equals(requestType)){
            request.httpPost();
        }else if("get".equals(requestType)){
            request.httpGet();
        }
    }
}
