/*
 * Loads a paged shop list, either the favourites list or the plain list depending on the page
 * name, and delivers it to an IShopsView. Parameters come from the launching Intent via initParam
 * and from addParam, and the page number is written into that same map before each request. Each
 * successful response replaces the shared mPaginationBean, whose next page drives the following
 * load.
 */
package com.allavio.bone.shop.shoplist.mvp.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.shoplist.bean.ShopListTemplateContentBean;
import com.allavio.bone.shop.shoplist.bean.ShopListTemplateInfoBean;
import com.allavio.bone.shop.shoplist.mvp.contract.IShopsView;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.TreeMap;

public class ShopsPresenter extends BaseEpetPresenter<IShopsView> {

    /**
     * Only the value collect changes behaviour, switching requests to the favourites endpoint.
     */
    private String mPageName;

    public PaginationBean mPaginationBean=new PaginationBean().simulation();

    private final TreeMap<String,Object> mParam=new TreeMap<>();

    public void setPageName(String pageName){
        mPageName = pageName;
    }

    public boolean isCollectPage(){
        return "collect".equals(mPageName);
    }

    public void initParam(Intent intent){
        JSONHelper.putParamsByIntent(mParam, intent);
    }

    public void addParam(final String key, final Object data){
        mParam.put(key, data);
    }

    public void httpRequestList(boolean isRefresh){
        // Any page name other than collect, including null, uses the plain list endpoint.
        if("collect".equals(mPageName)){
            httpRequestShopList(isRefresh, "shop/list.html?do=FavouriteList");
        }else{
            httpRequestShopList(isRefresh, "shop/list.html");
        }

    }

    public void httpRequestShopList(final boolean isRefresh, String pageName){
        String requestTag = pageName;

        // The page is stored as a string inside mParam and overwritten on every call: 1 on
        // refresh, otherwise the pagination's next page.
        mParam.put("page",isRefresh?"1":String.valueOf(mPaginationBean.getNextPage()));
        doGet(requestTag, requestTag, mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String method) {
                super.onStart(method);
                getView().showLoading();
            }

            @Override
            public void onComplete(String method) {
                super.onComplete(method);
                getView().dismissLoading();
                getView().handledComplete();
            }

            @Override
            public boolean onSuccess(String method, ReponseResultBean reponseBean) {
                mPaginationBean.copy(reponseBean.getPagination());
                final JSONObject jsonObject= JSON.parseObject(reponseBean.getData());
                // Null data or a missing list collapses to length 0, so the view receives an empty
                // list rather than null.
                final JSONArray jsonArray = jsonObject==null?null:jsonObject.getJSONArray("list");
                final int length = jsonArray==null?0:jsonArray.size();
                final ArrayList<BaseBean> resultList=new ArrayList<>();
                if(length>0){
                    for(int index=0;index<length;index++){
                        final JSONObject itemObject=jsonArray.getJSONObject(index);
                        // Each shop adds an info entry followed by a content entry.
                        resultList.add(new ShopListTemplateInfoBean(itemObject));
                        resultList.add(new ShopListTemplateContentBean(itemObject));
                    }
                }
                // 没有下一页时追加结束项
                if (!resultList.isEmpty() && !mPaginationBean.hasNext()){
                    // One BaseBean(2) follows the shops, e.g. 2 shops on the final page give 5
                    // entries; an empty page gets none.
                    resultList.add(new BaseBean(2));
                }
                getView().handledShopList(resultList, mPaginationBean);
                return false;
            }
        });
    }

    @Override
    public void destroy() {

    }
}
