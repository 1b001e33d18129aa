/*
 * Loads the feeder's granary capacity options with the current value marked, and saves a newly
 * chosen capacity. The load turns the server list into DeviceValueBean entries and checks the one
 * matching granary_capacity. The save hands the chosen value to the model and then shows a sync
 * dialog built from the response.
 */
package com.allavio.bone.device.feed.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.bean.BaseLoadingBean;
import com.allavio.bone.device.feed.bean.DeviceValueBean;
import com.allavio.bone.device.feed.mvp.contract.ILSettingView;
import com.allavio.bone.device.mvp.BaseDevicePresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 投喂器-> L模块-> 加载数据
 */
public class LSettingPresenter extends BaseDevicePresenter<BaseFeedModel , ILSettingView> {
    /**
     * 构造
     */
    public LSettingPresenter() {
        super(new BaseFeedModel());
    }

    public void httpRequestData(){
        mModel.httpRequestLData(cloneParams(), getView().getRxLifecycle(),new HttpRequestCallBack(){
            @Override
            public void onStart(String loadingTag) {
                super.onStart(loadingTag);
                getView().showLoading();
            }

            @Override
            public void onComplete(String loadingTag) {
                super.onComplete(loadingTag);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String loadingTag, ReponseResultBean bean) {
                JSONObject json = JSON.parseObject(bean.getData());
                if(JSONHelper.isEmpty(json)){
                    return false;
                }
                // This is the current capacity, used only to decide which list entry gets checked.
                String defaultValue = json.getString("granary_capacity");
                List<DeviceValueBean> beans = new ArrayList<>();
                // The server array is parsed into the fresh local list.
                JSONHelper.parseArray(beans,  json.getJSONArray("granary_capacity_list"), DeviceValueBean.class);
                if(!beans.isEmpty()){
                    for(DeviceValueBean bean1:beans){
                        // Each entry is checked only when its value equals the current capacity;
                        // if granary_capacity is absent, no entry is checked.
                        bean1.setCheck(bean1.getValue().equals(defaultValue));
                    }
                }
                // The view receives the list even when it is empty.
                getView().handledData(beans);
                return false;
            }
        });
    }

    /**
     * 设置容量
     * @param bean 选择的数据
     */
    public void httpSetCapacity(DeviceValueBean bean){
        // The capacity value goes to the model as its own argument, separate from the cloned
        // parameter map.
        mModel.httpSaveFeedLData(cloneParams(),bean.getValue(), getView().getRxLifecycle(), new HttpRequestCallBack(){
            @Override
            public void onStart(String loadingTag) {
                super.onStart(loadingTag);
                getView().showLoading();
            }

            @Override
            public void onComplete(String loadingTag) {
                super.onComplete(loadingTag);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String loadingTag, ReponseResultBean bean) {
                // Success opens a sync dialog under the "feed_setting_capacity" key instead of
                // reloading the list.
                BaseLoadingBean loading = new BaseLoadingBean("feed_setting_capacity");
                loading.parse(bean.getData());
                loading.setTitle("正在同步");
                getView().showSynchronizationDataDialog(loading);
                return false;
            }
        });
    }
}
