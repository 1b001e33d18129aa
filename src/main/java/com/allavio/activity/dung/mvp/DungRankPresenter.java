/*
 * Feeds a ranking screen through IDungRankView with three requests: the initial page built from
 * intent extras, a tab menu, and the list under a chosen tab. The menu and list requests build
 * their parameters from a caller-supplied JSONObject in a fresh local map, so they never send the
 * extras stored by initParams. Only the initial request shows and dismisses a loading indicator.
 */
package com.allavio.activity.dung.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.activity.dung.bean.rank.HungRankBean;
import com.allavio.activity.dung.bean.rank.HungRankItemBean;
import com.allavio.activity.dung.bean.rank.HungRankTabItemBean;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.android.rank.RankJSONHelper;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class DungRankPresenter extends BaseEpetPresenter<IDungRankView> {

    public List<List<HungRankItemBean>> rankItemBeans = new ArrayList<>();
    private final TreeMap<String, Object> mParam = new TreeMap<>();



    /**
     * Copies each extra as a string into the map that httpRefreshData sends. getString gives null
     * for an extra that is not a String, and repeated calls add to or overwrite earlier keys.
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

    public void httpRefreshData() {
        doGet("activity/dung/main.html?do=rank280", "activity/dung/main.html?do=rank280", mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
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
            public boolean onSuccess(String url, ReponseResultBean bean) {
                // A null data object means the view gets no result call. Otherwise the whole
                // object is wrapped in one HungRankBean and passed on.
                rankItemBeans.clear();
                final JSONObject data = JSON.parseObject(bean.getData());
                if (data != null) {
                    final HungRankBean rankBean = new HungRankBean(data);
                    getView().initDataResult(rankBean);
                }
                return false;
            }
        });
    }

    /**
     * 请求被刷新的Tab的数据
     *
     * @param data 参数
     */
    public void httpRequestMenus(JSONObject data) {
        // This local map shadows the field of the same name, so each call sends only the keys
        // copied from data.
        final TreeMap<String, Object> mParam = new TreeMap<>();
        JSONHelper.putParamByJson(mParam, data);
        doPost("rank/main.html?do=topMenu", "rank/main.html?do=topMenu", mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                List<BaseTabItemBean> allTab = new ArrayList<>();
                final JSONObject menuJson = JSON.parseObject(bean.getData());
                // Each top_menu entry is parsed into a tab bean, keeping the order of the array.
                // The view is called only when the array has entries, so an empty or missing menu
                // produces no view call at all.
                if (menuJson != null && !menuJson.isEmpty()) {
                    final JSONArray topArray = menuJson.getJSONArray("top_menu");
                    if (topArray != null && topArray.size() != 0) {
                        final int length = topArray.size();
                        for (int i = 0; i < length; i++) {
                            final JSONObject _Json = topArray.getJSONObject(i);
                            final BaseTabItemBean itemBean = new HungRankTabItemBean().parse(_Json);
                            allTab.add(itemBean);
                        }
                        getView().handledMenuData(allTab);
                    }
                }

                return false;
            }
        });
    }

    /**
     * 请求被刷新的Tab的下的数据
     *
     * @param data 参数
     */
    public void httpRankList(JSONObject data) {
        final TreeMap<String, Object> mParam = new TreeMap<>();
        JSONHelper.putParamByJson(mParam, data);

        doPost("rank/main.html", "rank/main.html", mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                JSONObject _Json = JSON.parseObject(bean.getData());
                // The "list" array is turned into rank template beans by RankJSONHelper and handed
                // straight to the view.
                getView().handlerRankList(RankJSONHelper.parseRankTemplate(_Json.getJSONArray("list")));
                return false;
            }
        });
    }


    @Override
    public void destroy() {

    }
}
