/*
 * Loads hourglass detail data from the cp/interact.html hourglassDetail endpoint in two modes. A
 * full load replaces the header bean and the item list, while a directional load-more passes only
 * the newly fetched items to the view. Request parameters come from the launching Intent's extras,
 * which initParam collects once, so it should run before either request. Both requests share that
 * parameter map, and both end by dismissing loading and calling handledComplete on the view.
 */
package com.allavio.pet.life.cp.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.pet.life.cp.bean.shourglass.CPTimeHourglassBean;
import com.allavio.pet.life.cp.bean.shourglass.CPTimeHourglassItemBean;
import com.allavio.pet.life.cp.mvp.iview.ICPTimeHourglassView;
import com.allavio.widget.recyclerview.LoadMoreBilateralEvent;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CPTimeHourglassPresenter extends BaseEpetPresenter<ICPTimeHourglassView> {
    /**
     * Replaced by a fresh bean on each successful full load, so any other holder of the old
     * reference keeps the previous data.
     */
    public CPTimeHourglassBean hourglassBean = new CPTimeHourglassBean();
    private LoadMoreBilateralEvent mLoadMoreEvent;
    private String pid = "";
    /**
     * The same list instance is used throughout: a full load clears it, refills it and hands it to
     * the view. Load-more never touches it.
     */
    public final List<CPTimeHourglassItemBean> itemBeans = new ArrayList<>();
    /**
     * Query parameters sent with every request, with keys kept in sorted order by the TreeMap.
     * initParam fills it and httpRequestLoadMoreData adds to it.
     */
    private final TreeMap<String, Object> parameter = new TreeMap<>();

    public void initParam(Intent intent) {
        if (intent != null) {
            this.pid = intent.getStringExtra("pid");
            /*解析其他参数*/
            Bundle bundle = intent.getExtras();
            if (bundle != null && !bundle.isEmpty()) {
                for (String key : bundle.keySet()) {
                    // Bundle.getString returns null for extras that are not strings, so such keys
                    // are sent with a null value. pid is an extra too, so it also lands in this
                    // map.
                    String value = bundle.getString(key);
                    parameter.put(key, value);
                }
            }
        }
    }

    @Override
    public void destroy() {

    }

    public void setLoadMoreEvent(LoadMoreBilateralEvent loadMoreEvent) {
        mLoadMoreEvent = loadMoreEvent;
    }

    public void httpRequestData(final boolean first) {
        String url = "cp/interact.html?do=hourglassDetail";
        doGet(url, url, parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                // Only the first load shows the loading indicator, but onComplete dismisses it on
                // every call.
                if (first) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
                getView().handledComplete();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                JSONObject content = JSON.parseObject(reponseResultBean.getData());
                hourglassBean = new CPTimeHourglassBean();
                hourglassBean.parse(content);
                getView().handledDetailBean(hourglassBean);
                itemBeans.clear();
                JSONArray jsonArray = content.getJSONArray("list");
                // A missing list counts as size 0, which still reaches handledListBeans below as
                // an empty list and clears what the view showed.
                int size = jsonArray == null ? 0 : jsonArray.size();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        CPTimeHourglassItemBean bean = new CPTimeHourglassItemBean(jsonArray.getJSONObject(i));
                        itemBeans.add(bean);
                    }
                }
                getView().handledListBeans(itemBeans);
                return false;
            }
        });
    }

    public void httpRequestLoadMoreData(final String direction, String date) {
        // These are written into the shared map, so direction and date stay in every later request
        // from this presenter, including full loads through httpRequestData.
        parameter.put("direction", direction);
        parameter.put("date", date);
        String url = "cp/interact.html?do=hourglassDetail";
        doGet(url, url, parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
                getView().handledComplete();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                JSONObject content = JSON.parseObject(reponseResultBean.getData());
                JSONArray jsonArray = content.getJSONArray("list");
                int size = jsonArray == null ? 0 : jsonArray.size();
                // This local list shadows the field, so the field itemBeans keeps only the items
                // from the last full load.
                List<CPTimeHourglassItemBean> itemBeans = new ArrayList<>();
                if (size > 0) {
                    for (int i = 0; i < size; i++) {
                        CPTimeHourglassItemBean bean = new CPTimeHourglassItemBean(jsonArray.getJSONObject(i));
                        itemBeans.add(bean);
                    }
                    // The view hears of new items only when some arrived. isLeftDirection is true
                    // only for exactly "left", and addSize is the item count, so five items
                    // fetched with "left" gives (list, true, 5). With no items, only
                    // handledComplete reaches the view.
                    getView().handledListBeans(itemBeans, "left".equals(direction), size);
                }
                return false;
            }
        });
    }
}
