/*
 * Loads the settings screen as a single flat list and unbinds the device. The base_setting and
 * more_setting arrays are parsed into two holding lists and then joined in order: a header item,
 * the base items, a second header, the more items, and a final item built from 0. Unbinding uses
 * the device id that initParam read and tells the view when it succeeds.
 */
package com.allavio.bone.device.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.feed.bean.setting.FeedSettingBean;
import com.allavio.bone.device.feed.mvp.BaseFeedModel;
import com.allavio.bone.device.mvp.contract.IDeviceSettingView;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class DeviceSettingPresenter extends BaseDevicePresenter<BaseFeedModel, IDeviceSettingView> {

    /**
     * The joined list handed to the view; it is cleared on each successful load, so reloading does
     * not add duplicate rows.
     */
    private final List<FeedSettingBean> settingBeans = new ArrayList<>();

    /**
     * Holding lists for the two sections, filled by parseArray and then copied into settingBeans.
     */
    private final List<FeedSettingBean> settingBeansBase = new ArrayList<>();
    private final List<FeedSettingBean> settingBeansMore = new ArrayList<>();

    public DeviceSettingPresenter() {
        super(new BaseFeedModel());
    }

    public void httpRequestData(){
        mModel.httpRequestSetting(cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack(){

            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                JSONObject dataObject = JSON.parseObject(bean.getData());
                if (JSONHelper.isEmpty(dataObject)){
                    return false;
                }

                // 刷新数据的时候列表需要清空
                settingBeans.clear();

                JSONHelper.parseArray(settingBeansBase, true, dataObject.getJSONArray("base_setting"), FeedSettingBean.class);
                JSONHelper.parseArray(settingBeansMore, true, dataObject.getJSONArray("more_setting"), FeedSettingBean.class);

                // With 2 base items and 1 more item, the result is header, base1, base2, header,
                // more1 and the item built from 0, which makes 6 rows.
                settingBeans.add(new FeedSettingBean("基础功能"));
                settingBeans.addAll(settingBeansBase);
                settingBeans.add(new FeedSettingBean("更多帮助"));
                settingBeans.addAll(settingBeansMore);
                settingBeans.add(new FeedSettingBean(0));


                getView().handledListData(settingBeans);
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
                // Completion hides loading and also calls loadComplete to end the view's refresh.
                getView().loadComplete();
            }
        });
    }

    public void httpUnbindDevice(){
        // Read by initParam; if device_id was missing, this is the text "null".
        final String deviceId = getDeviceId();

        // With BaseDeviceModel's implementation, a repeat within 500 ms returns before sending, so
        // none of these callbacks run and no loading is shown.
        mModel.httpUnbindDevice(deviceId, cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack() {

            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                getView().handledDeleteDeviceSucceed();
                return false;
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
            }
        });
    }
}
