/*
 * Drives three 4G-related server calls for a feeder: a status load that reports the remaining
 * days, a lookup of what an exchange code grants, and the submission of that code. Each call
 * starts from cloneParams(), and the two code-based calls add "exchange_code". Every call shows
 * loading on start and dismisses it on completion. Only the submission reports failure to the
 * view; the two loads simply skip the view when the data is empty.
 */
package com.allavio.bone.device.feed.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.device.feed.mvp.contract.IFeed4GView;
import com.allavio.bone.device.mvp.BaseDevicePresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.TreeMap;

/**
 * 投喂器4G模块层
 */
public class Feed4GPresenter extends BaseDevicePresenter<BaseFeedModel , IFeed4GView> {
    /**
     * 构造
     */
    public Feed4GPresenter() {
        super(new BaseFeedModel());
    }

    /**
     * 加载数据
     */
    public void httpRequestData(){
        // Initial status load; it sends only the base parameters.
        mModel.httpRequest4GInit(cloneParams(), getView().getRxLifecycle(), new HttpRequestCallBack(){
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
                // Null or empty data ends handling without a view callback.
                if(JSONHelper.isEmpty(json)){
                    return false;
                }
                // left_days is passed on as a raw string, and it is null when the key is absent.
                String leftDays = json.getString("left_days");
                getView().handledLeftDays(leftDays);
                return false;
            }
        });
    }

    /**
     * 请求4G改造的方案
     * @param exchangeCode 兑换码
     */
    public void httpRequestData(String exchangeCode){
        // The exchange code is added under "exchange_code" on top of the base parameters.
        TreeMap<String , Object> params = cloneParams();
        params.put("exchange_code",exchangeCode);
        mModel.httpRequest4GChangeInfo(params,getView().getRxLifecycle(),new HttpRequestCallBack(){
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
                // Days are read from a nested object; an empty result at either level ends
                // handling silently.
                json = json.getJSONObject("resource_attr");
                if(JSONHelper.isEmpty(json)){
                    return false;
                }
                String days = json.getString("network_days");
                // The exchange code is handed back together with the days, so the view holds both
                // values for a later submission.
                getView().handledChangeInfo(days,exchangeCode);
                return false;
            }
        });
    }

    /**
     * 提交4G改造的兑换
     * @param exchangeCode 兑换码
     */
    public void httpPostExData(String exchangeCode){
        TreeMap<String , Object> params = cloneParams();
        params.put("exchange_code",exchangeCode);
        // Submits the exchange using the same parameter shape as the lookup.
        mModel.httpPost4GChange(params,getView().getRxLifecycle(),new HttpRequestCallBack(){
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
                // Success is reported as true whatever the response data holds.
                getView().handledPostResult(true);
                return false;
            }

            @Override
            public boolean onError(String loadingTag, ReponseResultBean error) {
                // The view is told false first, and the default error handling then runs through
                // super.
                getView().handledPostResult(false);
                return super.onError(loadingTag, error);
            }
        });
    }
}
