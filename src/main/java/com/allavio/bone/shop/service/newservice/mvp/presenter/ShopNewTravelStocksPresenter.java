/*
 * Presenter for a travel service's stock list. It loads the SKU list for one service id into the
 * shared travelStockBeans list, which ends with a single add-button item after construction and
 * after each load that parses. It also turns taps on that list into view calls. setServiceId must
 * run before initStocksData or httpPostDeleteAllStocksData, since both send the service_id held in
 * mMainParam. The view receives the same list instance that the click listeners read, so adapter
 * positions index straight into it.
 */
package com.allavio.bone.shop.service.newservice.mvp.presenter;

import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.shop.service.newservice.bean.NewTravelStockBean;
import com.allavio.bone.shop.service.newservice.mvp.view.IShopNewTravelStocksView;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ShopNewTravelStocksPresenter extends BaseEpetPresenter<IShopNewTravelStocksView> {
    /**
     * Public, and only setServiceId copies it into mMainParam; assigning it directly leaves the
     * request parameter unchanged.
     */
    public String mServiceId;
    private TreeMap<String, Object> mMainParam;

    public ShopNewTravelStocksPresenter(){
        this.mMainParam = new TreeMap<>();
        // travelStockBeans is already set up here, because field initialisers run before the
        // constructor body. The list therefore starts with the single add-button item.
        addButton();
    }

    public void setServiceId(String serviceId){
        this.mServiceId = serviceId;
        mMainParam.put("service_id", serviceId);
    }

    public String getServiceId(){
        return mServiceId;
    }

    public void initStocksData(){
        doGet("merchant/service/travel.html?do=getTravelSkuList", "merchant/service/travel.html?do=getTravelSkuList", mMainParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String message, ReponseResultBean data) {
                JSONObject jsonObject = JSON.parseObject(data.getData());
                if(null != jsonObject){
                    // Clearing first drops both the old stocks and the old button, so the
                    // addButton call below leaves exactly one button at the end. When parsing
                    // yields null, the list is left untouched.
                    travelStockBeans.clear();
                    getView().setBottomTip(jsonObject.getString("footer_tip"));
                    List<NewTravelStockBean> temps = JSON.parseArray(jsonObject.getString("list"), NewTravelStockBean.class);
                    travelStockBeans.addAll(null == temps ? new ArrayList<NewTravelStockBean>() : temps);
                    addButton();
                    // size()-1 is the button's index: with two stocks returned the list holds
                    // three items and 2 is passed.
                    getView().notifyStocksList(travelStockBeans, travelStockBeans.size()-1);
                }
                return false;
            }
        });
    }

    // Item type 0 is the trailing "add" button
    public void addButton(){
        // Appends without checking for an existing button; only the clear in initStocksData keeps
        // duplicates out.
        travelStockBeans.add(new BaseBean(0));
    }

    public final OnItemClickListener onItemClickListener = new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Ignores positions outside the list, such as position 3 in a list of three items.
            if(travelStockBeans.isEmpty() || (position < 0 || position >= travelStockBeans.size())){
                return;
            }
            if(travelStockBeans.get(position).getItemType() == 0){
                getView().addStockDate(mServiceId);
            }
        }
    };

    public final OnItemChildClickListener onItemChildClickListener = new OnItemChildClickListener() {
        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            if(travelStockBeans.isEmpty() || (position < 0 || position >= travelStockBeans.size())){
                return;
            }
            BaseBean baseBean = travelStockBeans.get(position);
            // Item type 1 is a stock entry
            if(baseBean.getItemType() == 1){
                // Relies on every type-1 item being a NewTravelStockBean; any other BaseBean with
                // type 1 would throw ClassCastException here.
                NewTravelStockBean travelStockBean = (NewTravelStockBean) baseBean;
                getView().updateStockDate(mServiceId, travelStockBean.getSku_id());
            }
        }
    };

    public void httpPostDeleteAllStocksData(){
        // Sends a GET carrying the same service_id. On success only the view is told; the local
        // list is not cleared here.
        doGet("merchant/service/travel.html?do=deleteBatchTravelSku", "merchant/service/travel.html?do=deleteBatchTravelSku", mMainParam, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String message, ReponseResultBean data) {
                getView().deleteAllStocksSucceed();
                return false;
            }
        });
    }

    public final List<BaseBean> travelStockBeans = new ArrayList<>();

    @Override
    public void destroy() {

    }
}
