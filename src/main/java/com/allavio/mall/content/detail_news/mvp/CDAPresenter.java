/*
 * Loads an activity detail screen page by page. initParams copies the launching Intent's extras
 * into a shared query map. httpRequestData then adds a page number, issues the GET and drives the
 * ICDAView through loading, data and completion callbacks. The query map and pagination state stay
 * in the presenter across requests, so extras captured once are resent with every page. Activity
 * info is parsed only when the response's own pagination reports the first page, while images are
 * delivered on every page.
 */
package com.allavio.mall.content.detail_news.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.content.detail_news.bean.active.ActiveImageBean;
import com.allavio.mall.content.detail_news.bean.active.ActiveInfoBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.TreeMap;

public class CDAPresenter extends BaseEpetPresenter<ICDAView> {

    /**
     * Sorted query map reused for every request: "page" is overwritten on each call, while the
     * keys copied from the Intent remain.
     */
    private final TreeMap<String, Object> param = new TreeMap<>();

    private final PaginationBean paginationBean = new PaginationBean().simulation();

    /**
     * Filled from "activity_info" only on first-page responses, so while later pages load it keeps
     * the last parsed info.
     */
    public final ActiveInfoBean infoBean = new ActiveInfoBean();

    /**
     * 配置参数
     * @param intent
     */
    public void initParams(Intent intent){
        if(intent != null){
            final Bundle bundle = intent.getExtras();
            if(bundle != null && !bundle.isEmpty()){
                final Set<String> keys = bundle.keySet();
                for(String key : keys){
                    // Each value is read with getString, so extras stored as non-String types end
                    // up as null entries.
                    param.put(key, bundle.getString(key));
                }
            }
        }
    }

    /**
     * 请求接口获取数据
     * @param isFirstPage
     */
    public void httpRequestData(boolean isFirstPage){
        param.put("page", isFirstPage ? "1" : String.valueOf(paginationBean.getNextPage()));
        doGet("circleV3/article.html?do=activityDetail", "circleV3/article.html?do=activityDetail", param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String url) {
                super.onStart(url);
                getView().showLoading();
            }

            @Override
            public void onComplete(String url) {
                super.onComplete(url);
                getView().dismissLoading();
                getView().handledDataComplete();
            }

            @Override
            public boolean onSuccess(String url, ReponseResultBean bean) {
                // The pagination must be copied before the isFirstPage check, because that check
                // reads the server's page info rather than the isFirstPage argument.
                paginationBean.copy(bean.getPagination());
                final JSONObject data = JSON.parseObject(bean.getData());
                if(paginationBean.isFirstPage()) {
                    infoBean.parse(data.getJSONObject("activity_info"));
                    getView().handledActiveInfo(infoBean);
                }
                final List<ActiveImageBean> imageList = new ArrayList<>();
                final JSONArray picsArray = data.getJSONArray("pics");
                // A missing "pics" array counts as zero, so the view still receives an empty list
                // along with the pagination.
                final int size = picsArray == null ? 0 : picsArray.size();
                if(size > 0){
                    for(int i = 0; i < size; i++){
                        imageList.add(new ActiveImageBean(picsArray.getJSONObject(i)));
                    }
                }
                getView().handledImageList(imageList, paginationBean);
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }
}
