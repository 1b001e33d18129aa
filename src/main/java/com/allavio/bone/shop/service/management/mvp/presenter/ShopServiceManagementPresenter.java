/*
 * A presenter for the service-management screen. It loads the paged service list and its top tab
 * menu, deletes services, loads order details, and sends a new-service request. Results go to the
 * attached ShopServiceManagementView or to two optional listeners. mMainParam is shared across
 * calls: initServiceManagementData clears it and sets page, while initData and getOrderDetail add
 * service_id. putNewService sends whatever the map holds at that moment, so the order of calls
 * decides its parameters. mPaginationBean holds the last pagination so the next page number can be
 * worked out.
 */
package com.allavio.bone.shop.service.management.mvp.presenter;

import androidx.annotation.NonNull;

import com.allavio.bone.shop.service.management.bean.ShopServiceManagementTopItemBean;
import com.allavio.bone.shop.service.management.listener.OnShopServiceNewListener;
import com.allavio.bone.shop.service.management.listener.OnShopServiceOrderDetailsListener;
import com.allavio.bone.shop.service.management.mvp.model.ShopServiceManagementModel;
import com.allavio.bone.shop.service.management.mvp.view.ShopServiceManagementView;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mall.common.widget.EpetToast;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopServiceManagementPresenter extends BaseEpetPresenter<ShopServiceManagementView> {
    private OnShopServiceNewListener onShopServiceNewListener=null;
    private OnShopServiceOrderDetailsListener onShopServiceOrderDetailsListener =null;
    private ShopServiceManagementModel model=new ShopServiceManagementModel();
    private String serviceId="1";
    /**
     * This is set from the list response's "type" field and stays "" until the first list request
     * succeeds.
     */
    private String service_type="";
    private List<ShopServiceManagementTopItemBean> topList=new ArrayList<>();
    private TreeMap<String, Object> mMainParam=new TreeMap<>();
    private PaginationBean mPaginationBean=new PaginationBean().simulation();

    public void initServiceManagementData(boolean reset){
        // Clearing drops any service_id left by initData or getOrderDetail, so the list request
        // carries only page.
        mMainParam.clear();
        // For example, a reset sends page 1; with mPaginationBean at current 3, a later call sends
        // page 4.
        mMainParam.put("page", getPostPage(reset));
        model.getStock(
                "merchant/service.html?do=list",
                mMainParam,
                getView().getRxLifecycle(),
                new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(@NonNull String requestUrl, @NonNull final ReponseResultBean resultBean) {
                        // The pagination is copied before parsing, so the next page number
                        // advances even if the data fails to parse.
                        mPaginationBean.copy(resultBean.getPagination());
                        try {
                            JSONObject object = new JSONObject(resultBean.getData());
                            service_type=object.optString("type");
                            String page_title=object.optString("page_title");
                            // The list goes to the view on every page, together with the
                            // pagination, so the view can tell a first page from a later one.
                            getView().initServiceManagementList(page_title,object.optString("service_num"),object.optJSONArray("list"),mPaginationBean);
                            // Top menu tabs are only rebuilt on the first page
                            if (reset) {
                                topList.clear();
                                // optInt gives 0 when "pre_row_num" is absent. A missing menus
                                // object also leaves 0 and an empty tab list.
                                int pre_row_num=0;
                                JSONObject menus=object.optJSONObject("menus");
                                if (menus != null) {
                                    JSONArray jsonArray = menus.optJSONArray("list");
                                  if(jsonArray!=null){
                                      for (int i = 0;i < jsonArray.length();i++){
                                          ShopServiceManagementTopItemBean itemBean=new ShopServiceManagementTopItemBean(jsonArray.optJSONObject(i));
                                          topList.add(itemBean);
                                      }
                                  }
                                    pre_row_num=menus.optInt("pre_row_num");
                                }
                                // On a reset this runs even without menus, so the view gets an
                                // empty tab list rather than stale tabs.
                                getView().initServiceManagementTab(topList,pre_row_num);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        return false;
                    }
                });
    }
    public void initData(String serviceId){
        // service_id stays in the shared map afterwards and is sent by later putNewService calls
        // until initServiceManagementData clears it.
        mMainParam.put("service_id", serviceId);
        model.getStock(
                "order/account.html?do=init",
                mMainParam,
                getView().getRxLifecycle(),
                new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(@NonNull String requestUrl, @NonNull final ReponseResultBean resultBean) {
                        return false;
                    }
                });
    }
    public void deleteItem(String serviceId){
        // A separate map keeps the delete request apart from the shared parameters, in both
        // directions.
        TreeMap<String, Object> MainParam=new TreeMap<>();
        MainParam.put("service_id", serviceId);
        model.getStock(
                "merchant/service.html?do=delete",
                MainParam,
                getView().getRxLifecycle(),
                new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(@NonNull String requestUrl, @NonNull final ReponseResultBean resultBean) {
                      // The id captured from the argument tells the view which item to drop.
                      getView().deleteItemSuccess(serviceId);
                        return false;
                    }
                });
    }
    public void putNewService(){
        // This sends the same endpoint as initData with whatever mMainParam holds, for example the
        // page and the service_id left by earlier calls.
        model.getStock(
                "order/account.html?do=init",
                mMainParam,
                getView().getRxLifecycle(),
                new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(@NonNull String requestUrl, @NonNull final ReponseResultBean resultBean) {
                        // With no listener set, a successful response has no effect.
                        if(onShopServiceNewListener!=null){
                            onShopServiceNewListener.putNewServiceCallBack();
                        }
                        return false;
                    }
                });
    }

    public void getOrderDetail(String serviceId){
        // The id is written into the shared map, so it also rides along with later putNewService
        // requests.
        mMainParam.put("service_id", serviceId);
        model.getStock(
                "merchant/service.html?do=orderDetail",
                mMainParam,
                null,
                new HttpRequestCallBack() {
                    @Override
                    public boolean onSuccess(@NonNull String requestUrl, @NonNull final ReponseResultBean resultBean) {
                        if(onShopServiceOrderDetailsListener !=null){
                            try {
                                // If the data is not a JSON object, the exception is printed and
                                // the listener is not called.
                                onShopServiceOrderDetailsListener.getOrderDetailCallBack(new JSONObject(resultBean.getData()));
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }                        }
                        return false;
                    }
                    @Override
                    public boolean onError(@NonNull final String requestUrl, @NonNull final ReponseResultBean resultBean) {
                        // A failed request shows the server's message as a toast before the
                        // default error handling runs.
                        EpetToast.getInstance().show(resultBean.getMessage());
                        return super.onError(requestUrl, resultBean);
                    }
                });
    }
    public ShopServiceManagementModel getModel() {
        return this.model;
    }
    public String getServiceId() {
        return serviceId;
    }
    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }
    public String getServiceType() {
        return service_type;
    }
    public void setOnShopServiceNewListener(OnShopServiceNewListener onShopServiceNewListener) {
        this.onShopServiceNewListener = onShopServiceNewListener;
    }
    public void setOnShopServiceOrderDetailsListener(OnShopServiceOrderDetailsListener onShopServiceOrderDetailsListener) {
        this.onShopServiceOrderDetailsListener = onShopServiceOrderDetailsListener;
    }
    @Override
    public void destroy() {
    }
    protected int getPostPage(boolean isRefresh) {
        // The next page is the last reported current page plus one, or 1 on refresh.
        return isRefresh ? 1 : (mPaginationBean.getCurrent() + 1);
    }
}
