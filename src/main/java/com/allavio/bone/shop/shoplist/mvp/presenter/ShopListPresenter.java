/*
 * Drives a shop list screen that has filters, a map of shop markers and a paged list, all fetched
 * by GET from shop/list.html endpoints and delivered to an IShopListContract.View. Callers build
 * up shared query parameters with addParam or getParam; the list and marker requests send a copy
 * of them, while the filter request sends the shared map itself. The list request picks its page
 * from mPaginationBean, which each successful list response overwrites, so loadMore depends on the
 * previous response having been copied in. A swipe refresh resets to page 1 through onRefresh.
 */
package com.allavio.bone.shop.shoplist.mvp.presenter;

import android.text.TextUtils;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.shoplist.bean.ShopListTemplateContentBean;
import com.allavio.bone.shop.shoplist.bean.ShopListTemplateInfoBean;
import com.allavio.bone.shop.shoplist.bean.TopBean;
import com.allavio.bone.shop.shoplist.bean.filter.FilterBean;
import com.allavio.bone.shop.shoplist.map.ShopMapMarkBean;
import com.allavio.bone.shop.shoplist.mvp.contract.IShopListContract;
import com.allavio.bone.shop.widget.list.bean.NearestMessageBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.TreeMap;

public class ShopListPresenter extends BaseEpetPresenter<IShopListContract.View> implements SwipeRefreshLayout.OnRefreshListener {
    /**
     * Shared pagination state: replaced from every successful list response and handed to the view
     * by reference, so the view and getPage read the same object.
     */
    public PaginationBean mPaginationBean=new PaginationBean().simulation();

    /**
     * Query parameters shared by all three requests; a TreeMap keeps keys in sorted order. Filled
     * through addParam or the live map returned by getParam.
     */
    private final TreeMap<String,Object> mParam=new TreeMap<>();

    /**
     * 从服务获取筛选信息
     * getUrl = shop/list.html?do=getFilters
     * Method=GET
     */
    public void httpGetFilters(){
        // Fetches the filter header and reports it through handlerFilter, passing null when the
        // response data string is empty.
        String requestTag = "shop/list.html?do=getFilters";
        // Sends the shared mParam directly rather than a copy from getRequestParam.
        doGet(requestTag, requestTag, mParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String method, ReponseResultBean reponseBean) {
                final String dataStr = reponseBean.getData();
                if (!TextUtils.isEmpty(dataStr)) {
                    final TopBean topFilterBean = new TopBean();
                    // Each optional block is set on the TopBean only when present: apply_button
                    // and top_image when the object is non-empty, filters and nearest_orders when
                    // the array has at least one entry; right_buttons is stored as given, even if
                    // absent.
                    final JSONObject dataObject = JSON.parseObject(dataStr);
                    topFilterBean.setRightButtonArrays(dataObject.getJSONArray("right_buttons"));
                    topFilterBean.setCurrentCity(dataObject.getBooleanValue("is_current_city"));

                    // 申请按钮
                    final JSONObject appObject = dataObject.getJSONObject("apply_button");
                    if (!JSONHelper.isEmpty(appObject)) {
                        topFilterBean.setApplyBtn(new ImageBean().parserJson4(appObject));
                    }

                    final JSONObject imageObject = dataObject.getJSONObject("top_image");
                    if (!JSONHelper.isEmpty(imageObject)) {
                        topFilterBean.setTopImage(new ImageBean().parserJson4(imageObject));
                    }

                    final JSONArray filterArray = dataObject.getJSONArray("filters");
                    if (filterArray != null && filterArray.size() > 0) {
                        final int length = filterArray.size();
                        final ArrayList<FilterBean> filterBeans = new ArrayList<>();
                        for (int index = 0; index < length; index++) {
                            // Each array element becomes one FilterBean, kept in response order.
                            final FilterBean filterBean = new FilterBean(filterArray.getJSONObject(index));
                            filterBeans.add(filterBean);
                        }
                        topFilterBean.setFilterBeans(filterBeans);
                    }
                    // 订单列表处理
                    final JSONArray messageArray = dataObject.getJSONArray("nearest_orders");
                    if (messageArray != null && messageArray.size() > 0) {
                        final int length = messageArray.size();
                        final ArrayList<NearestMessageBean> messagesBeans = new ArrayList<>();
                        for (int index = 0; index < length; index++) {
                            final NearestMessageBean bean = new NearestMessageBean(messageArray.getJSONObject(index));
                            messagesBeans.add(bean);
                        }
                        topFilterBean.setMessageBeans(messagesBeans);
                    }
                    getView().handlerFilter(topFilterBean);
                } else {
                    getView().handlerFilter(null);
                }
                return false;
            }

            @Override
            public boolean onError(String method, ReponseResultBean error) {
                return super.onError(method, error);
            }
        });
    }

    /***
     * 请求进入门店列表的数据
     * getUrl = shop/list.html
     * Method=GET
     * @param isRefresh
     */
    public void httpGetShopList(final boolean isRefresh){
        String requestTag = "shop/list.html";
        // Works on a copy so the page number added below never lands in the shared mParam used by
        // the filter and marker requests.
        final TreeMap<String, Object> params = getRequestParam();
        // Refresh asks for page 1; otherwise the page after mPaginationBean's current one, e.g.
        // current 3 gives 4.
        params.put("page", getPage(isRefresh));
        doGet(requestTag, requestTag, params, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public void onStart(String method) {
                super.onStart(method);
                getView().showLoading();
            }

            @Override
            public void onComplete(String method) {
                super.onComplete(method);
                // Hides the loading indicator and then signals completion through handledComplete.
                getView().dismissLoading();
                getView().handledComplete();
            }

            @Override
            public boolean onSuccess(String method, ReponseResultBean reponseBean) {
                // Pagination is copied before the list is delivered so the view receives the page
                // just loaded.
                getView().setSensor(reponseBean.getMeta().getSensorPage()); //请求返回更新神策埋点数据
                mPaginationBean.copy(reponseBean.getPagination());
                final JSONObject jsonObject= JSON.parseObject(reponseBean.getData());
                if(jsonObject!=null){
                    final JSONArray jsonArray=jsonObject.getJSONArray("list");
                    if(null!=jsonArray && jsonArray.size()>0){
                        final ArrayList<BaseBean> resultList=new ArrayList<>();
                        final int length=jsonArray.size();
                        // Each shop object yields two entries, an info bean then a content bean,
                        // so 3 shops produce 6 list items in that order.
                        for(int index=0;index<length;index++){
                            final JSONObject itemObject=jsonArray.getJSONObject(index);
                            resultList.add(new ShopListTemplateInfoBean(itemObject));
                            resultList.add(new ShopListTemplateContentBean(itemObject));
                        }
                        getView().handledShopList(resultList, mPaginationBean);
                    }else{
                        // An empty or missing list, or data that parses to nothing, is reported as
                        // a null list with the updated pagination.
                        getView().handledShopList(null, mPaginationBean);
                    }
                }else{
                    getView().handledShopList(null, mPaginationBean);
                }
                return false;
            }

            @Override
            public boolean onError(String method, ReponseResultBean error) {
                // Failure reports a null list with the pagination left as it was, so a later
                // loadMore asks for the same next page again.
                getView().handledShopList(null, mPaginationBean);
                return super.onError(method, error);
            }
        });
    }
    /***
     * 请求地图上门店标识的数据
     * getUrl = shop/list.html
     * Method=GET
     */
    public void httpGetShopMarker(){
        String requestTag = "shop/list.html";
        // Uses the same endpoint and parameters as the list request but without a page value,
        // turning each shop in list into one ShopMapMarkBean for the map.
        doGet(requestTag, requestTag, getRequestParam(), getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String method, ReponseResultBean reponseBean) {
                final JSONObject jsonObject= JSON.parseObject(reponseBean.getData());
                if(jsonObject!=null){
                    final JSONArray jsonArray=jsonObject.getJSONArray("list");
                    if(null!=jsonArray && jsonArray.size()>0) {
                        final ArrayList<ShopMapMarkBean> shopMapMarkBeans = new ArrayList<>();
                        final int length=jsonArray.size();
                        for(int index=0;index<length;index++){
                            final JSONObject itemMarkJson=jsonArray.getJSONObject(index);
                            shopMapMarkBeans.add(new ShopMapMarkBean(itemMarkJson));
                        }
                        getView().handlerMapShopList(shopMapMarkBeans);
                    }else {
                        // No shops or null data are reported as null rather than an empty list.
                        getView().handlerMapShopList(null);
                    }
                }else{
                    getView().handlerMapShopList(null);
                }
                return false;
            }

            @Override
            public void onComplete(String method) {
                super.onComplete(method);
            }
        });
    }

    @Override
    public void onRefresh() {
        // Swipe-to-refresh always reloads from page 1.
        httpGetShopList(true);
    }


    public void loadMore(){
        // Requests the page after the last one loaded.
        httpGetShopList(false);
    }

    public void addParam(final String key, final Object data){
        // An existing key is replaced; the value is used by the next request made.
        mParam.put(key, data);
    }
    /***
     * 获取请求参数的副本
     * @return
     */
    private TreeMap<String,Object> getRequestParam(){
        // Copies entries one by one into a new TreeMap; the values themselves are shared with
        // mParam, only the map is new.
        final TreeMap<String,Object> param=new TreeMap<>();
        if(null==mParam||mParam.isEmpty()){
            return param;
        }
        for(String key:mParam.keySet()){
            param.put(key,mParam.get(key));
        }
        return param;
    }
    /***
     * 获取数据参数信息
     * @return
     */
    public TreeMap<String,Object> getParam(){
        // Returns the live map, so changes made by the caller affect every later request.
        return mParam;
    }

    /**
     * 获取当前页参数
     * @return
     */
    private int getPage(boolean isRefresh){
        if(isRefresh){
            return 1;
        }
        return mPaginationBean.getCurrent()+1;
    }

    @Override
    public void destroy() {

    }
}
