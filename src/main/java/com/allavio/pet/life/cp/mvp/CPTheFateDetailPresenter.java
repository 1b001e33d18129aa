/*
 * Loads a paged fate detail screen, with a header detail and a list of items below it. Parameters
 * are copied from the Intent by JSONHelper, and "page" is set on each request. The header is
 * parsed only from the first page and kept for getCpDetail. Each success also hands that page's
 * list items and the pagination to the view.
 */
package com.allavio.pet.life.cp.mvp;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.pet.life.cp.bean.detail.CPTheFateDetailBean;
import com.allavio.pet.life.cp.bean.detail.CPTheFateItemBean;
import com.allavio.pet.life.cp.mvp.iview.ICPTheFateDetailView;

import java.util.ArrayList;
import java.util.TreeMap;

public class CPTheFateDetailPresenter extends BaseEpetPresenter<ICPTheFateDetailView> {

    private final TreeMap<String,Object> parameter = new TreeMap<>();

    private final PaginationBean paginationBean = new PaginationBean().simulation();

    /**
     * Null until a first-page response with a "detail" key has arrived; it is replaced on each
     * such response, for example on a reload.
     */
    private CPTheFateDetailBean cpDetailBean;

    @Override
    public void destroy() {
    }

    public void initParam(Intent intent) {
        JSONHelper.putParamsByIntent(parameter, intent);
    }

    public CPTheFateDetailBean getCpDetail() {
        return cpDetailBean;
    }

    public void httpRequestData(final boolean first) {


        // The first load asks for page "1"; later loads use the next page from the last copied
        // pagination.
        parameter.put("page", first ? "1" : String.valueOf(paginationBean.getNextPage()));

        String path = "cp/main.html?do=CpFateDetail";
        doGet(path, path, parameter, getView().getRxLifecycle(), new HttpRequestCallBack(){

            //只有首次加载时显示加载动画
            @Override
            public void onStart(String type) {
                super.onStart(type);
                // The loading indicator appears only on the first load, so later pages load
                // without it, while onComplete always dismisses it.
                if(first){
                    getView().showLoading();
                }
            }

            @Override
            public void onComplete(String type) {
                super.onComplete(type);
                //关闭加载动画和视图刷新结束的状态
                getView().dismissLoading();
                getView().handledComplete();
            }

            @Override
            public boolean onSuccess(String type, ReponseResultBean bean) {

                //设置分页数据
                paginationBean.copy(bean.getPagination());

                JSONObject jsonObject = JSON.parseObject(bean.getData());
                if(jsonObject == null){
                    // Null data becomes an empty object, so no header is parsed and an empty list
                    // is dispatched.
                    jsonObject = new JSONObject();
                }

                //只在第一页时解析头部详情
                if(jsonObject.containsKey("detail") && paginationBean.isFirstPage()){
                    cpDetailBean = new CPTheFateDetailBean();
                    cpDetailBean.parse(jsonObject.getJSONObject("detail"));
                    getView().handledDetailBean(cpDetailBean);
                }

                ArrayList<CPTheFateItemBean> cpTheFateItemBeans = new ArrayList<>();
                // The parsed items fill a fresh list each time, so the view gets only this page's
                // items along with the pagination.
                JSONHelper.parseArray(cpTheFateItemBeans, jsonObject.getJSONArray("lists"), CPTheFateItemBean.class);
                //添加列表数据的刷新
                getView().handledListBeans(cpTheFateItemBeans, paginationBean);

                return false;
            }

        });

    }

}
