/*
 * Loads a paged detail screen and feeds it to an ICPDetailView. initParam copies the launching
 * intent's extras into a sorted parameter map, so it must run before the first request for those
 * extras to be sent. httpRequestData then adds a page number and issues a GET tied to the view's
 * lifecycle. On success the callback copies the pagination info and builds the detail bean, but
 * only on the first page. It also resets the accumulated record list on the first page, appends
 * the records from "lists" and hands the whole list to the view. The loading indicator appears
 * only on a first load; completion always dismisses it and notifies the view.
 */
package com.allavio.pet.life.cp.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.pet.life.cp.bean.detail.CPDetailBean;
import com.allavio.pet.life.cp.bean.record.CPRecordBean;
import com.allavio.pet.life.cp.mvp.iview.ICPDetailView;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class CPDetailPresenter extends BaseEpetPresenter<ICPDetailView> {
    /**
     * Overwritten from each response's pagination; its current page decides which page the next
     * non-first request asks for.
     */
    public final PaginationBean paginationBean = new PaginationBean().simulation();
    /**
     * Holds records from every page loaded so far; the same list instance is handed to the view on
     * each response.
     */
    public final List<CPRecordBean> itemBeans = new ArrayList<>();
    /**
     * Request parameters shared by all requests; the "page" key is replaced on each call while the
     * intent extras stay.
     */
    private final TreeMap<String, Object> parameter = new TreeMap<>();
    public CPDetailBean cpDetailBean;

    @Override
    public void destroy() {

    }

    public void initParam(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();
            if (bundle != null && !bundle.isEmpty()) {
                for (String key : bundle.keySet()) {
                    // Bundle.getString yields null for values that are not Strings, so such extras
                    // are stored with a null value.
                    this.parameter.put(key, bundle.getString(key));
                }
            }
        }
    }

    public void httpRequestData(boolean first) {
        // A first load always asks for page 1; otherwise, with current page 2, the request asks
        // for page 3.
        int page = first ? 1 : paginationBean.getCurrent() + 1;
        this.parameter.put("page", String.valueOf(page));
        doGet("cp/main.html?do=cpDetail", "cp/main.html?do=cpDetail", this.parameter, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String method) {
                super.onStart(method);
                // Later pages load without the blocking indicator, but onComplete dismisses it
                // either way.
                if (first) {
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String method) {
                super.onComplete(method);
                getView().dismissLoading();
                getView().handledComplete();
            }

            @Override
            public boolean onSuccess(String method, ReponseResultBean responseResultBean) {
                //取出分页信息
                paginationBean.copy(responseResultBean.getPagination());
                //解析数据
                JSONObject data = JSON.parseObject(responseResultBean.getData());
                // An empty object lets the key lookups below return null instead of throwing when
                // the data cannot be parsed into an object.
                if (data == null) {
                    data = new JSONObject();
                }
                // Uses the server's pagination rather than the first flag, so the detail is
                // rebuilt only when the response itself is page one.
                if (data.containsKey("detail") && paginationBean.isFirstPage()) {
                    cpDetailBean = new CPDetailBean();
                    cpDetailBean.parse(data.getJSONObject("detail"));
                    getView().handledDetailBean(cpDetailBean);
                }
                // Clearing before appending makes a refresh replace the list instead of
                // duplicating earlier pages.
                if (paginationBean.isFirstPage()) {
                    itemBeans.clear();
                }
                JSONArray recordArray = data.getJSONArray("lists");
                // A missing "lists" array counts as zero records; nothing is appended, but the
                // view is still notified with the current list.
                int listSize = recordArray == null ? 0 : recordArray.size();
                if (listSize > 0) {
                    for (int i = 0; i < listSize; i++) {
                        itemBeans.add(new CPRecordBean(recordArray.getJSONObject(i)));
                    }
                }
                getView().handledListBeans(itemBeans, paginationBean);
                return false;
            }
        });
    }
}
