/*
 * Loads prop compose data for a view. initParams copies the intent's parameters into a sorted map,
 * so it has to run first for them to be sent. httpRequestData sends them in a GET, with the
 * loading indicator shown from start to completion. On success the data string is parsed, and its
 * prop_list array is turned into group beans in a list the presenter keeps. That list is handed to
 * the view.
 */
package com.allavio.mall.common.android.package_.mvp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.android.package_.bean.blue.BlueGroupBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class BluePrintPresenter extends BaseEpetPresenter<IBluePrintView> {
    private final TreeMap<String, Object> param = new TreeMap<>();
    /**
     * One list instance lives as long as the presenter, and every successful response is parsed
     * into it.
     */
    private final List<BlueGroupBean> mGroupBeans = new ArrayList<>();

    public void initParams(Intent intent){
        JSONHelper.putParamsByIntent(this.param, intent);
    }

    public void httpRequestData() {
        doGet("member/prop/compose.html", "member/prop/compose.html",
                param, getView().getRxLifecycle(), new HttpRequestCallBack() {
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
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        // The response data arrives as a JSON string and is parsed here with
                        // fastjson before any field is read.
                        JSONObject jsonObject = JSON.parseObject(reponseResultBean.getData());
                        JSONHelper.parseArray(mGroupBeans, true, jsonObject.getJSONArray("prop_list"), BlueGroupBean.class);
                        // The view gets the presenter's own list each time, not a copy.
                        getView().handledGroupData(mGroupBeans);
                        return false;
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
