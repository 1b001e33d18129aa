/*
 * Drives a bag screen through three GET requests whose results go to IDungBagView: the initial
 * page data, a paged log list and a daily free request. Intent extras copied by initParams are
 * sent only with the log request, which also writes the page number into that same map. One
 * PaginationBean holds the paging state, and each successful log response overwrites it, so the
 * next page number depends on the previous response.
 */
package com.allavio.activity.dung.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.activity.dung.bean.bag.DungBagRecordBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DungBagPresenter extends BaseEpetPresenter<IDungBagView> {

    /**
     * Raw JSON strings from the initial response; they stay null until httpRequestData succeeds.
     */
    public String buyListData;
    public String agreementData;
    private final PaginationBean paginationBean = new PaginationBean();
    private final TreeMap<String, Object> mParam = new TreeMap<>();

    /**
     * Each extra is read with getString, which gives null for an extra that is not a String. Keys
     * already in the map are overwritten.
     */
    public void initParams(Intent intent) {
        if (intent != null) {
            final Bundle extras = intent.getExtras();
            if (extras != null && !extras.isEmpty()) {
                for (String key : extras.keySet()) {
                    mParam.put(key, extras.getString(key));
                }
            }
        }
    }

    public void httpRequestData() {
        doGet("activity/dung/bag.html", "activity/dung/bag.html", null, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                final JSONObject data = JSON.parseObject(bean.getData());
                buyListData = data.getString("buy_list");
                agreementData = data.getString("buy_agreement_target");
                getView().handledInitData(data);
                return false;
            }
        });
    }

    public void httpRequestLog(boolean first) {
        // A first request always asks for "1". Otherwise the number comes from getNextPage on the
        // pagination copied from the last successful response.
        mParam.put("page", first ? "1" : String.valueOf(paginationBean.getNextPage()));
        doGet("activity/dung/bag.html?do=BagLogs", "activity/dung/bag.html?do=BagLogs", mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                paginationBean.copy(bean.getPagination());
                final JSONObject data = JSON.parseObject(bean.getData());
                final List<DungBagRecordBean> result = new ArrayList<>();
                // A missing data object or "lists" array yields an empty list, and the view is
                // still notified with it.
                final JSONArray logJsonArray = data == null ? null : data.getJSONArray("lists");
                final int length = logJsonArray == null ? 0 : logJsonArray.size();
                if(length > 0){
                    for(int i = 0 ; i < length; i++){
                        result.add(new DungBagRecordBean(logJsonArray.getJSONObject(i)));
                    }
                }
                getView().handledRecordData(result,paginationBean);
                return false;
            }
        });
    }

    public void httpRequestToday() {
        doGet("activity/dung/bag.html?do=loginBag", "activity/dung/bag.html?do=loginBag", null, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                // The response body is ignored; success alone tells the view the request finished.
                getView().handledTodayFreeComplete();
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }
}
