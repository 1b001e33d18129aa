/*
 * Binds a scanned device: apply copies the target's parameters into mParams and schedules the bind
 * request through MainThread.runOnUiThread. The request goes through BaseDeviceModel and shows a
 * loading view from start to completion. On success, a result that is a non-empty JSON object is
 * stored in SystemConfig under a fixed key. DeviceBindActivity is then opened with that key name
 * as its "key" extra so it can read the result back.
 */
package com.allavio.bone.device.common.target;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.base.library.android.AppManager;
import com.allavio.base.library.android.MainThread;
import com.allavio.bone.device.activity.DeviceBindActivity;
import com.allavio.bone.device.mvp.BaseDeviceModel;
import com.allavio.mall.common.android.BaseApplication;
import com.allavio.mall.common.common.SystemConfig;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.loading.LoadingHelper;
import com.allavio.util.util.json.JSONUtils;

import java.util.TreeMap;

public class ScanDeviceCodeTarget implements ITargetOperation {

    /**
     * Reused on every call; if a second apply clears and refills it before a queued request runs,
     * that request sends the newer values.
     */
    private final TreeMap<String, Object> mParams = new TreeMap<>();
    private final BaseDeviceModel model = new BaseDeviceModel();

    @Override
    public void apply(Context context, TargetBean targetBean) {
        //参数信息
        JSONObject param = targetBean.getParam();
        // Null or empty parameters skip both the map update and the request.
        if(JSONHelper.isEmpty(param)){
            return;
        }
        mParams.clear();
        JSONHelper.putParamByJson(mParams, param);
        //开始请求接口进行绑定设备
        MainThread.runOnUiThread(() -> httpBindDevice(mParams));
    }

    /**
     * 请求接口去绑定设备
     */
    private void httpBindDevice(TreeMap<String, Object> params) {
        model.httpBindDevice(params, BaseApplication.getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String message) {
                super.onStart(message);
                LoadingHelper.newInstance().show(AppManager.newInstance().currentActivity());
            }

            @Override
            public void onComplete(String message) {
                super.onComplete(message);
                LoadingHelper.newInstance().dismiss();
            }

            @Override
            public boolean onSuccess(String message, ReponseResultBean bean) {
                String data = bean.getData();
                // An empty data string means there is nothing to bind, so no page opens.
                if(TextUtils.isEmpty(data)){
                    return false;
                }
                // Only data that JSONUtils.isNotEmptyObject accepts is parsed and stored; any
                // other data ends the callback without navigation.
                if(JSONUtils.isNotEmptyObject(data)){
                    //保存参数
                    SystemConfig.putTempParam("jjd_device_bind_result", JSON.parseObject(data));
                    //启动设备码数据内容
                    Activity activity = AppManager.newInstance().currentActivity();
                    // The result is already stored at this point, so without an activity it stays
                    // in SystemConfig and the bind page is not opened.
                    if(activity == null){
                        return false;
                    }
                    //跳转到设备绑定页面，传入参数的键名
                    Intent intent = new Intent(activity, DeviceBindActivity.class);
                    intent.putExtra("key", "jjd_device_bind_result");
                    activity.startActivity(intent);
                }
                return false;
            }
        });
    }
}
