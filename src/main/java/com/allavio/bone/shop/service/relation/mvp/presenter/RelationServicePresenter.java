/*
 * Loads pages of related services for the view and also acts as the swipe-to-refresh listener.
 * Each call writes the page number into a reused parameter map and sends the request through the
 * model. On success it copies the server's pagination into mPaginationBean, then parses the "list"
 * array into ServiceBean objects. A load-more call asks for the page after mPaginationBean's
 * current one, so paging moves forward only when a reply succeeds. A successful reply with data,
 * one without data, and an error each end in one handlerRelationServiceList call, with null
 * meaning no list.
 */
package com.allavio.bone.shop.service.relation.mvp.presenter;

import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.allavio.bone.shop.service.relation.mvp.bean.ServiceBean;
import com.allavio.bone.shop.service.relation.mvp.contract.IRelationServiceContract;
import com.allavio.bone.shop.service.relation.mvp.model.RelationServiceModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mvp.MvpPresenter;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class RelationServicePresenter extends MvpPresenter<IRelationServiceContract.View> implements SwipeRefreshLayout.OnRefreshListener {
    private RelationServiceModel mModel;
    /**
     * One map kept for the presenter's whole life. Only "page" is ever put into it, so each
     * request overwrites the previous page value.
     */
    private TreeMap<String, Object> mParam;
    /**
     * Starts from PaginationBean.simulation() and is overwritten by copy after each successful
     * reply. getPage reads its current page.
     */
    private PaginationBean mPaginationBean;
    public RelationServicePresenter (){
        mModel = new RelationServiceModel();
        mParam = new TreeMap<>();
        mPaginationBean = new PaginationBean().simulation();
    }
    public void getRelationServiceList(boolean isRefresh){
        // For example, after a reply whose current page is 2, a load-more call asks for page 3,
        // while a refresh always asks for page 1.
        mParam.put("page", getPage(isRefresh));
        mModel.relationServiceList("shop/service.html?do=list", "shop/service.html?do=list", mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String identification, ReponseResultBean data) {
                // Pagination is copied before the empty-data check, so even a reply with no data
                // moves the page counter.
                mPaginationBean.copy(data.getPagination());
                String odata = data.getData();
                // Empty data gives the view null rather than an empty list.
                if(TextUtils.isEmpty(odata)){
                    getView().handlerRelationServiceList(null, mPaginationBean);
                    return false;
                }
                // The data string must parse as a JSON object. A missing or empty "list" array
                // still reaches the view as an empty list, not null.
                JSONArray jsonArray = JSON.parseObject(odata).getJSONArray("list");
                List<ServiceBean> serviceBeanList = new ArrayList<>();

                if(null != jsonArray && !jsonArray.isEmpty()){
                    int size = jsonArray.size();
                    for(int i = 0; i < size; i++){
                        ServiceBean serviceBean = new ServiceBean(jsonArray.getJSONObject(i));
                        serviceBeanList.add(serviceBean);
                    }
                }

                getView().handlerRelationServiceList(serviceBeanList, mPaginationBean);
                return false;
            }

            @Override
            public boolean onError(String identification, ReponseResultBean data) {
                // Pagination is left unchanged, so the next load-more call asks for the same page
                // again.
                getView().handlerRelationServiceList(null, mPaginationBean);
                // The view is told first, then the callback's default error handling runs.
                return super.onError(identification, data);
            }
        });
    }

    @Override
    public void destroy() {

    }

    @Override
    public void onRefresh() {
        getRelationServiceList(true);
    }

    private int getPage(boolean isRefresh){
        return isRefresh ? 1 : mPaginationBean.getCurrent() + 1;
    }
}
