/*
 * Loads travel booking stock and saves the chosen travel dates. Both requests send the same param
 * map, and results reach the view either as a bean with a success flag or as a plain flag.
 */
package com.allavio.bone.shop.order.mvp.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.shop.order.mvp.bean.travel.TravelStockBean;
import com.allavio.bone.shop.order.mvp.contract.ITravelCalendarContract;
import com.allavio.bone.shop.order.mvp.model.TravelCalendarModel;
import com.allavio.mall.common.network.HttpRequestCallBack;
import com.allavio.mall.common.network.bean.ReponseResultBean;
import com.allavio.mvp.MvpPresenter;

import java.util.TreeMap;

public class TravelCalendarPresenter extends MvpPresenter<ITravelCalendarContract.View> {

    private TravelCalendarModel model;
    /**
     * Request parameters filled through addParam and shared by both requests. Entries stay until
     * another put uses the same key.
     */
    private TreeMap<String, Object> param;
    public TravelCalendarPresenter() {
        model = new TravelCalendarModel();
        param = new TreeMap<>();
    }

    @Override
    public void destroy() {

    }

    public void getStock(){
        // A non-empty data payload is parsed into TravelStockBean and passed with true. Empty
        // data, or an error, gives null and false.
        model.getStock("order/travel.html?do=getStock", param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                String data = result.getData();
                if (!TextUtils.isEmpty(data)) {
                    TravelStockBean travelStockBean = new TravelStockBean();
                    travelStockBean.parse(JSON.parseObject(data));
                    getView().getStockResult(travelStockBean, true);
                    return false;
                }
                getView().getStockResult(null,false);
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean result) {
                getView().getStockResult(null,false);
                return super.onError(url, result);
            }
        });
    }



    public void setTravelDate(){
        // Only success or failure reaches the view; the response body is not read.
        model.setDate("order/travel.html?do=setDate", param, getView().getRxLifecycle(), new HttpRequestCallBack() {
            @Override
            public boolean onSuccess(String url, ReponseResultBean result) {
                getView().setDateResult(true);
                return false;
            }

            @Override
            public boolean onError(String url, ReponseResultBean result) {
                getView().setDateResult(false);
                return super.onError(url, result);
            }
        });
    }

    /**
     * Adds or replaces one parameter sent by getStock and setTravelDate.
     */
    public void addParam(String key, Object value) {
        param.put(key, value);
    }
}
