/*
 * Presenter that requests feeding count statistics for one device with doGet and passes the parsed
 * StatisticsModel to IStatisticsView. device_id is only in the query once bindDeviceId has been
 * called.
 */
package com.allavio.bone.device.feed.mvp;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.feed.bean.statistics.StatisticsModel;
import com.allavio.bone.device.feed.mvp.contract.IStatisticsView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.TreeMap;

public class StatisticsPresenter extends BaseEpetPresenter<IStatisticsView> {

    /**
     * 统计接口的Model
     */
    public final StatisticsModel mModel=new StatisticsModel();

    /**
     * Query parameters kept for the presenter's lifetime. Nothing here removes a key, so each
     * request sends every key set before.
     */
    private final TreeMap<String, Object> parameter=new TreeMap<>();

    @Override
    public void destroy() {

    }


    public void bindDeviceId(String deviceId) {
        parameter.put("device_id", deviceId);
    }

    public void httpRequestData(){
        this.httpRequestData("");
    }
    public void httpRequestData(String type){
        // An empty type leaves any earlier date_type in place: a call with type A followed by the
        // no-argument call sends date_type A again.
        if(!TextUtils.isEmpty(type)){
            parameter.put("date_type",type);
        }
        doGet(
                "jjdDevice/feeder/outFood.html?do=count",
                "jjdDevice/feeder/outFood.html?do=count",
                parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                JSONObject data = JSON.parseObject(result.getData());
                // The same mModel instance is filled in place and handed to the view on every
                // success.
                mModel.parse(data);
                getView().handledData(mModel);
                return false;
            }
        });
    }

}
