/*
 * Maps each device operation to a relative request path and forwards the caller's parameter map,
 * lifecycle provider and callback to the inherited GET or POST helper. The device-list and unbind
 * calls write extra keys into the map they are given before sending, so a caller that reuses that
 * map will see those keys afterwards. Unbinding is throttled by a timestamp held in the model, so
 * a second call within 500 ms of an allowed one is dropped and no callback runs for it.
 */
package com.allavio.bone.device.mvp;

import android.text.TextUtils;

import com.allavio.mall.common.android.mvp.BaseModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.trello.rxlifecycle3.LifecycleProvider;

import java.util.TreeMap;

public class BaseDeviceModel extends BaseModel {
    /**
     * Time in milliseconds of the last call that filterRepeatHttp let through; it starts at 0, so
     * the first call passes.
     */
    private long mLastHttpTime = 0;

    /**
     * Returns true and records the time only when strictly more than 500 ms have passed since the
     * last allowed call; rejected calls leave the timestamp unchanged, so calls at 0, 300, 500 and
     * 600 ms after an allowed one give false, false, false, true.
     */
    protected final boolean filterRepeatHttp(){
        long currentTimeMillis = System.currentTimeMillis();
        boolean allowRequest = currentTimeMillis - mLastHttpTime > 500;
        if (allowRequest){
            mLastHttpTime = currentTimeMillis;
        }

        return allowRequest;
    }

    public void httpRequestDeviceList(String cateId, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        final String url = "jjdDevice/main.html?do=productList";
        // A null or empty category leaves the map as given, so the list is requested without
        // cate_id.
        if (!TextUtils.isEmpty(cateId)) {
            params.put("cate_id", cateId);
        }
        doGet(url, url, params, provider, callBack);
    }

    /**
     * 竟捷兜数据请求
     */
    public void httpRequestDeviceData(TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack){
        final String url = "jjdDevice/main.html";
        doGet(url, url, params, provider, callBack);
    }

    /**
     * 绑定设备
     */
    public void httpBindDevice(TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        final String url = "jjdDevice/bind.html?do=bind";
        doPost(url, url, params, provider, callBack);
    }

    /**
     * 解绑竟捷兜设备
     * @param deviceId 设备 id
     * @param params 参数
     * @param provider Activity 生命周期
     * @param callBack 回调
     */
    public void httpUnbindDevice(String deviceId, TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        // A repeat within the 500 ms window returns here before doPost, so the callback gets no
        // start, success or completion call.
        if (!filterRepeatHttp()){
            return;
        }

        final String url = "jjdDevice/bind.html?do=cancel";
        // Writes into the caller's map; the presenters shown pass a fresh cloneParams() copy, so
        // their own parameter map stays unchanged.
        params.put("device_id", deviceId);
        doPost(url, url, params, provider, callBack);
    }

    /**
     * 设备问答页面
     */
    public void httpRequestFaq(TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        String url = "jjdDevice/faq.html";
        doGet(url, url, params, provider, callBack);
    }

    /**
     * 观望记录
     */
    public void httpRequestVisit(TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        String url = "jjdDevice/main.html?do=VisitList";
        doGet(url, url, params, provider, callBack);
    }

    /**
     * 心跳请求
     */
    public void httpHeartBeat(TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        String url = "jjdDevice/msg.html?do=index";
        doGet(url, url, params, provider, callBack);
    }

    /**
     * Returns the item list that DeviceInfoPresenter reads from device_info.
     */
    public void httpRequestDeviceInfo(TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack){
        String url = "jjdDevice/main.html?do=deviceInfoV2";
        doGet(url, url, params, provider, callBack);
    }

    public void httpOutFoodTime(TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack) {
        String url = "jjdDevice/feeder/outFood.html?do=timeout";
        doPost(url, url, params, provider, callBack);
    }

    /**
     * 设置页面数据
     */
    public void httpRequestSetting(TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack){
        String url = "jjdDevice/setting.html?do=index";
        doGet(url, url, params, provider, callBack);
    }

    /**
     * 请求OTA信息
     */
    public void httpRequestOTAInfo(TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack){
        // Read repeatedly by DeviceInfoPresenter while an update is running, to refresh the OTA
        // state.
        String url = "jjdDevice/ota.html?do=otaInfo";
        doGet(url, url, params, provider, callBack);
    }

    public void httpStartOTA(TreeMap<String, Object> params, LifecycleProvider provider, HttpRequestCallBack callBack){
        String url = "jjdDevice/ota.html?do=startUpdate";
        doPost(url, url, params, provider, callBack);
    }
}
