/*
 * Reads the launching Intent into a parameter map, keeps device_sn as the device code, and uses
 * that code to request configuration-target information through a model this presenter creates
 * itself. initParams must run before httpGetConfigNetTarget, or the code is still null and the
 * request is refused with a prompt to scan first. The success handler does not read the response
 * body; on completion only the loading view is dismissed.
 */
package com.allavio.bone.device.mvp;

import android.content.Intent;
import android.text.TextUtils;

import com.allavio.bone.device.feed.mvp.BaseFeedModel;
import com.allavio.bone.device.mvp.contract.IDeviceCNGuideView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.TreeMap;

public class DeviceCNGuidePresenter extends BaseEpetPresenter<IDeviceCNGuideView> {


    /**
     * 用于的请求的参数
     */
    protected final TreeMap<String, Object> params;

    private final BaseFeedModel mModel;

    public DeviceCNGuidePresenter(){
        params = new TreeMap<>();
        mModel = new BaseFeedModel();
    }

    private String deviceCode;
    /**
     * 参数解析，用于之后的网络请求
     * @param intent 参数
     */
    public void initParams(Intent intent){
        JSONHelper.putParamsByIntent(params, intent);
        Object device_sn = params.get("device_sn");
        // A missing device_sn becomes an empty string, not the text "null", so hasDeviceCode
        // reports false in that case.
        deviceCode = device_sn == null ? "" : String.valueOf(device_sn);
    }

    public String getDeviceCode() {
        return deviceCode;
    }

    public boolean hasDeviceCode(){
        return !TextUtils.isEmpty(deviceCode);
    }

    /**
     * 复制一份普通参数
     * @return 返回普通参数的复制参数
     */
    public TreeMap<String, Object> cloneParams(){
        TreeMap<String, Object> newMap = new TreeMap<>();
        newMap.putAll(params);
        return newMap;
    }

    /**
     * 根据deviceCode获取需要用的热点信息
     */
    public void httpGetConfigNetTarget(){
        // Catches both a null code, when initParams has not run, and an empty one; no request is
        // sent for either.
        if (TextUtils.isEmpty(deviceCode)){
            getView().showToast("请先扫码~");
            return;
        }
        mModel.httpGetConfigNetTarget(deviceCode, cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack(){
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }
        });
    }

    @Override
    public void destroy() {

    }
}
