/*
 * Presenter for a feeder's travel setting. httpRequestData loads the switch state from
 * BaseFeedModel and caches it, and two setter requests report success to ITravelView. Each request
 * shows loading when it starts and dismisses it when it completes.
 */
package com.allavio.bone.device.feed.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.feed.mvp.contract.ITravelView;
import com.allavio.bone.device.mvp.BaseDevicePresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class TravelPresenter extends BaseDevicePresenter<BaseFeedModel, ITravelView> {

    /**
     * Cached switch state. It stays false until an init request returns non-empty data, and
     * neither setter in this class changes it.
     */
    private boolean switchTravelState;

    public TravelPresenter() {
        super(new BaseFeedModel());
    }

    public boolean isEnable() {
        return switchTravelState;
    }

    public void httpRequestData(){
        mModel.httpTravelInit(cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                JSONObject data = JSON.parseObject(result.getData());
                // Empty data returns early, so neither the cached state nor the view's handledInit
                // is updated.
                if(JSONHelper.isEmpty(data)){
                    return false;
                }

                switchTravelState = data.getBooleanValue("switch_travel_state");
                getView().handledInit(switchTravelState);
                return false;
            }
        });
    }

    public void httpSetStatus(){
        // Passes an empty string as the second argument, where httpSetFoodTypeStatus passes the
        // food type. The view is told the change succeeded, but isEnable keeps the old value until
        // httpRequestData runs again.
        mModel.httpTravelSaveStatus(cloneParams(), "", getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                getView().handledChangedStatus(true);
                return false;
            }
        });
    }

    public void httpSetFoodTypeStatus(String foodType){
        // foodType goes to the model unchecked, and success is reported through the same
        // handledChangedStatus(true) call as httpSetStatus.
        mModel.httpSettingFoodType(cloneParams(), foodType , getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                getView().handledChangedStatus(true);
                return false;
            }
        });
    }

}
