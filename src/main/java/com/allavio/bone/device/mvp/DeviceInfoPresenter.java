/*
 * Builds the device-info list and tracks the firmware update state for the info screen.
 * httpRequestData fetches the info items, refills the shared list and appends one button item
 * backed by the shared OTABean, so the button is always the last entry. httpRequestOTAData parses
 * ota_info into that same bean and tells the view to refresh the last list position. On every
 * third globalSecondChanged call while the bean's state is 2, OTA info is fetched again;
 * httpStartOTA asks the server to begin the update and shows loading meanwhile.
 */
package com.allavio.bone.device.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.bean.info.DeviceInfoButtonBean;
import com.allavio.bone.device.bean.info.DeviceInfoItemBean;
import com.allavio.bone.device.bean.info.OTABean;
import com.allavio.bone.device.feed.mvp.BaseFeedModel;
import com.allavio.bone.device.mvp.contract.IDeviceInfoView;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class DeviceInfoPresenter extends BaseDevicePresenter<BaseFeedModel, IDeviceInfoView> implements OnGlobalSecondListener {
    /**
     * Counted ticks between OTA fetches; with 3, fetches happen on the 3rd, 6th and 9th counted
     * tick.
     */
    public final int GET_PROGRESS_DURATION = 3;
    /**
     * Only advances while the state is 2 and is never reset, so after leaving and re-entering that
     * state the count carries on from where it stopped.
     */
    private int mTimeSecond = 0;

    public DeviceInfoPresenter() {
        super(new BaseFeedModel());
    }
    /**
     * One instance, passed by reference both to the button item and to the view.
     */
    private final OTABean mOTABean = new OTABean();

    private final List<BaseBean> mItemBeans = new ArrayList<>();
    float progress = 0.1f;

    public OTABean getOTABean() {
        return mOTABean;
    }

    @Override
    public void globalSecondChanged() {
        // In any other state the counter does not advance and no fetch is made.
        if (mOTABean.getState() != 2){
            return;
        }

        mTimeSecond++;
        if (mTimeSecond % GET_PROGRESS_DURATION == 0){
            httpRequestOTAData(false);
        }
    }

    /**
     * isOta plays no part in the request; it is passed unchanged to handledListData.
     */
    public void httpRequestData(boolean isOta){
        mModel.httpRequestDeviceInfo(cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack(){
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                JSONObject dataObject = JSON.parseObject(bean.getData());
                if (JSONHelper.isEmpty(dataObject)){
                    return false;
                }

                List<DeviceInfoItemBean> itemBeans = new ArrayList<>();
                JSONHelper.parseArray(itemBeans, dataObject.getJSONArray("device_info"), DeviceInfoItemBean.class);
                // Cleared and refilled in place, so the list reference the view received stays the
                // same across reloads.
                mItemBeans.clear();
                mItemBeans.addAll(itemBeans);
                // The button always goes last, which is why OTA refreshes target index
                // mItemBeans.size() - 1.
                mItemBeans.add(new DeviceInfoButtonBean(mOTABean));

                getView().handledListData(mItemBeans, isOta);
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean bean) {
                // Ends the view's loading state on error; onComplete also calls loadComplete.
                getView().loadComplete();
                return super.onError(url, bean);
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().loadComplete();
            }
        });
    }

    /**
     * @param isPageRefresh true: 页面刷新调用 (主要用于单独刷新列表Item)
     * false: 独立刷新调用
     * 获取ota信息
     */
    public void httpRequestOTAData(boolean isPageRefresh){
        mModel.httpRequestOTAInfo(cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack(){
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                JSONObject dataObject = JSON.parseObject(bean.getData());
                if (JSONHelper.isEmpty(dataObject)){
                    return false;
                }

                mOTABean.parse(dataObject.getJSONObject("ota_info"));
                // Targets the last position; if the list has not been filled yet, its size is 0
                // and the index passed is -1.
                getView().handledOTAData(mOTABean, mItemBeans.size() - 1, isPageRefresh);
                return false;
            }
        });
    }

    public void httpStartOTA(){
        mModel.httpStartOTA(cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack(){
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                // Only reports that the start was accepted; the state changes arrive through later
                // OTA info fetches.
                getView().startOtaSucceed();
                return false;
            }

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
        });
    }
}
