/*
 * Loads the shop details page, toggles the shop as a favourite and passes the results to the view.
 * initParam fills a sorted parameter map from the launching Intent, and it must run first: that
 * map is sent with every page request and supplies shop_id to httpCollectShop. httpRequestData
 * GETs shop/main.html for one page, copies the response pagination into shared state, parses the
 * header fields into the single model instance, and hands the "list" array with the pagination to
 * the view. httpCollectShop POSTs to member/favourite.html and writes only the returned favourite
 * flag into that same model, which getShareData and isCollected read.
 */
package com.allavio.bone.shop.details.mvp.presenter;

import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.details.mvp.model.ShopDetailsModel;
import com.allavio.bone.shop.details.mvp.view.IShopDetailsView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequest;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 店铺详情
 */
public class ShopDetailsPresenter extends BaseEpetPresenter<IShopDetailsView> {
    /**
     * One model instance is updated in place by both requests, so a reference obtained from
     * getModel reflects later page loads and favourite changes.
     */
    private final ShopDetailsModel model = new ShopDetailsModel();
    /**
     * Pagination state replaced by each page response; its getNextPage value decides which page a
     * non-refresh load asks for.
     */
    private final PaginationBean mPaginationBean = new PaginationBean().simulation();
    /**
     * Kept across calls, so each page request overwrites only the "page" entry and resends every
     * parameter taken from the Intent.
     */
    private final TreeMap<String, Object> mRequestParams = new TreeMap<>();

    public void initParam(Intent intent){
        JSONHelper.putParamsByIntent(mRequestParams, intent);
    }

    public void httpRequestData(boolean isRefresh){
        // A refresh always asks for page "1"; otherwise the page number comes from the pagination
        // copied from the last successful response.
        mRequestParams.put("page", isRefresh ? "1" : String.valueOf(mPaginationBean.getNextPage()));
        new HttpRequest.Builder(getView().getRxLifecycle())
                .setParameters(mRequestParams)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestUrl) {
                        super.onStart(requestUrl);
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String requestUrl) {
                        super.onComplete(requestUrl);
                        getView().dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String requestUrl, ReponseResultBean reponseResultBean) {
                        // Pagination and the sensor data are taken before the data check, so they
                        // update even when the data body turns out to be empty.
                        mPaginationBean.copy(reponseResultBean.getPagination());
                        getView().setSensor(reponseResultBean.getMeta().getSensorPage());

                        JSONObject jsonObject = JSON.parseObject(reponseResultBean.getData());
                        // An empty data object ends here, leaving the model and the view's header
                        // and list unchanged.
                        if(JSONHelper.isEmpty(jsonObject)){
                            return false;
                        }
                        model.parse(jsonObject);
                        getView().handledTopData(model);
                        // The header is already delivered above, so a malformed "list" value only
                        // skips the list update and is logged.
                        try {
                            JSONArray jsonArray = new JSONArray(jsonObject.getString("list"));
                            getView().handledTemplateData(jsonArray, mPaginationBean);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                }).setUrl("shop/main.html")
                .setRequestTag("shop/main.html")
                .builder()
                .httpGet();
    }

    /**
     * 收藏店铺
     */
    public void httpCollectShop(){
        TreeMap<String, Object> params = new TreeMap<>();
        // The shop_id that initParam copied from the Intent is sent as third_id, so initParam must
        // have run before this call.
        params.put("third_id", mRequestParams.get("shop_id"));
        params.put("item_type", "1");

        new HttpRequest.Builder(getView().getRxLifecycle())
                .setParameters(params)
                .setHttpCallBack(new HttpRequestCallBack() {
                    @Override
                    public void onStart(String requestUrl) {
                        super.onStart(requestUrl);
                        getView().showLoading();
                    }

                    @Override
                    public void onComplete(String requestUrl) {
                        super.onComplete(requestUrl);
                        getView().dismissLoading();
                    }

                    @Override
                    public boolean onSuccess(String requestUrl, ReponseResultBean reponseResultBean) {
                        JSONObject jsonObject = JSON.parseObject(reponseResultBean.getData());
                        if(JSONHelper.isEmpty(jsonObject)){
                            return false;
                        }
                        // Only the flag is stored and no view method is called, so the screen
                        // learns the new state by reading isCollected or the model.
                        model.setFavourite(jsonObject.getBooleanValue("is_favourite"));
                        return false;
                    }
                }).setUrl("member/favourite.html")
                .setRequestTag("member/favourite.html")
                .builder()
                .httpPost();
    }

    public ShopDetailsModel getModel() {
        return model;
    }

    /**
     * 获取分享信息
     */
    public String getShareData(){
        return model.getShareObject();
    }

    /**
     * 当前是否已收藏
     */
    public boolean isCollected(){
        return model.isFavourite();
    }

    @Override
    public void destroy() {

    }
}
