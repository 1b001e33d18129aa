/*
 * Sends GET requests for CP interaction and meet-period data, and hands each parsed data object to
 * the view. Both methods share one parameter map that is cleared at the start of each call. Both
 * route results through handledOriginalData, so the view receives the same callback whichever
 * request produced the data. The loading indicator is shown in onStart and dismissed in
 * onComplete.
 */
package com.allavio.mall.personal.personal.mvp;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.Set;
import java.util.TreeMap;

public class CPHomePresenter extends BaseEpetPresenter<CPHomeContract> {

    /**
     * Sorted by key; because it is shared, a new call clears the parameters built by the previous
     * call.
     */
    private final TreeMap<String, Object> parameters = new TreeMap<>();

    public final void httpRequestInteractData(String mineId, String masterId, JSONObject tipData){
        parameters.clear();
        parameters.put("uid", mineId);
        parameters.put("pid", masterId);
        // Extra keys are added as strings after uid and pid, so a tipData key named uid or pid
        // overrides them.
        if(tipData != null && !tipData.isEmpty()){
            Set<String> keySet = tipData.keySet();
            for (String key : keySet) {
                parameters.put(key, tipData.getString(key));
            }
        }
        String url="cp/interact.html?do=detail";
        new HttpRequest.Builder(getView().getRxLifecycle()).setHttpCallBack(new HttpRequestCallBack() {
            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String tag, ReponseResultBean response) {
                // When parsing the response data yields null, the view is not called.
                final JSONObject jsonObject = JSON.parseObject(response.getData());
                if(jsonObject != null){
                    getView().handledOriginalData(jsonObject);
                }
                return false;
            }
        }).setRequestTag(url)
          .setParameters(parameters)
          .setUrl(url)
          .builder().httpGet();
    }

    public final void httpRequestMeetData(String mineId, String masterId){
        parameters.clear();
        parameters.put("uid", mineId);
        parameters.put("pid", masterId);
        String url="cp/main.html?do=MeetPeriodData";
        // Same flow as the interaction request, sent through the base presenter's doGet with the
        // URL also used as the request tag.
        doGet(url, url, parameters, getView().getRxLifecycle(), new HttpRequestCallBack() {

            @Override
            public void onStart(String tag) {
                super.onStart(tag);
                getView().showLoading();
            }

            @Override
            public void onComplete(String tag) {
                super.onComplete(tag);
                getView().dismissLoading();
            }

            @Override
            public boolean onSuccess(String tag, ReponseResultBean response) {
                final JSONObject jsonObject = JSON.parseObject(response.getData());
                if(jsonObject != null){
                    getView().handledOriginalData(jsonObject);
                }
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }
}
