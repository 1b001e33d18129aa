/*
 * Loads a prop's detail together with its paged record list. initParams copies each intent extra
 * as a string into the sorted parameter map. httpRequestData sets the page number, then issues a
 * GET. On success the pagination is copied into the shared paginationBean. When the server reports
 * the first page, the detail object is parsed into detailBean, and it goes to the view along with
 * its buttons. Every success then turns the lists array into record items and hands them over with
 * the pagination. handledComplete runs after each request.
 */
package com.allavio.mall.common.android.package_.mvp;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.android.package_.bean.PropDetailBean;
import com.allavio.mall.common.android.package_.bean.PropDetailRecordItemBean;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class PropDetailPresenter extends BaseEpetPresenter<IPropDetailView> {
    private final TreeMap<String, Object> param = new TreeMap<>();
    public final PropDetailBean detailBean = new PropDetailBean();
    /**
     * Holds the pagination from the last response, and its next page drives the page parameter
     * when loading more.
     */
    private final PaginationBean paginationBean = new PaginationBean().simulation();

    public void initParams(Intent intent){
        if(intent != null){
            Bundle bundle = intent.getExtras();
            if(bundle != null && !bundle.isEmpty()) {
                for(String key : bundle.keySet()){
                    // Bundle.getString returns null for extras that are not strings, so those keys
                    // are stored with null values.
                    this.param.put(key, bundle.getString(key));
                }
            }
        }
    }

    public void httpRequestData(boolean isFirstPage) {
        // The first page is always requested as "1". Otherwise the next page comes from the last
        // response's pagination.
        param.put("page", isFirstPage ? "1" : String.valueOf(paginationBean.getNextPage()));

        doGet("member/propDetails.html?do=getData", "member/propDetails.html?do=getData", param,
                getView().getRxLifecycle(), new HttpRequestCallBack() {
                    @Override
                    public void onComplete(String url) {
                        super.onComplete(url);
                        getView().handledComplete();
                    }

                    @Override
                    public boolean onSuccess(String url, ReponseResultBean reponseResultBean) {
                        JSONObject jsonObject = JSON.parseObject(reponseResultBean.getData());
                        paginationBean.copy(reponseResultBean.getPagination());
                        // Whether this is the first page comes from the server's pagination, not
                        // from the isFirstPage argument.
                        if(paginationBean.isFirstPage()){
                            detailBean.parse(jsonObject.getJSONObject("detail"));
                            getView().handledDetailData(detailBean);
                            getView().handledButtonStatus(detailBean.getButtonBeans());
                        }

                        List<PropDetailRecordItemBean> beans = new ArrayList<>();
                        int size;
                        JSONArray newArr = jsonObject.getJSONArray("lists");
                        // A missing lists array counts as zero records, so the view still gets an
                        // empty list along with the pagination.
                        if(newArr == null){
                            size = 0;
                        }else{
                            size = newArr.size();
                        }
                        if(size > 0) {
                            for(int index = 0; index < size; index ++){
                                beans.add(new PropDetailRecordItemBean(newArr.getJSONObject(index)));
                            }
                        }

                        getView().handledListData(beans, paginationBean);
                        return false;
                    }
                });
    }

    @Override
    public void destroy() {

    }
}
