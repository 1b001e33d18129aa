/*
 * Parses the "data" object of a shop-activity payload into a popular title and value pair and a
 * list of order items. Each order item is built by ShopDynamic104ItemBean from one element of
 * "order_info". The constructor runs parseData at once, and parseData can be called again to
 * refill the same instance.
 */
package com.allavio.bone.shop.dynamic.bean;

import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 店铺动态
 */

public class ShopDynamic104Bean extends BaseBean{
    private String popularTitle="";
    private String popularValue ="";
    List<ShopDynamic104ItemBean> order_info = new ArrayList<>();
    public ShopDynamic104Bean(JSONObject data) {
        super();
        parseData(data);
    }
    public void parseData(JSONObject data) {
        if(null != data){
            JSONObject dataJson = data.optJSONObject("data");
            if(null != dataJson){
                JSONObject popularJson = dataJson.optJSONObject("popular");
                // When "popular" is absent, the title and value keep their earlier values, which
                // are "" on a new instance; when the object is present but a key is missing,
                // optString yields "".
                if(null != popularJson){
                    setPopularTitle(popularJson.optString("item"));
                    setPopularValue(popularJson.optString("value"));
                }
                // The list is emptied only once "data" is present, so a re-parse replaces the
                // orders rather than appending to them; a null payload or a missing "data" leaves
                // the old list untouched.
                order_info.clear();
                JSONArray orderArray = dataJson.optJSONArray("order_info");
                if(null != orderArray && orderArray.length()>0){
                    for (int i = 0; i < orderArray.length(); i++) {
                        JSONObject json = orderArray.optJSONObject(i);
                        order_info.add(new ShopDynamic104ItemBean(json));
                    }
                }
            }
        }
    }

    public String getPopularTitle() {
        return popularTitle;
    }

    public void setPopularTitle(String popularTitle) {
        this.popularTitle = popularTitle;
    }

    public String getPopularValue() {
        return popularValue;
    }

    public void setPopularValue(String popularValue) {
        this.popularValue = popularValue;
    }

    public List<ShopDynamic104ItemBean> getOrder_info() {
        return order_info;
    }

    public void setOrder_info(List<ShopDynamic104ItemBean> order_info) {
        this.order_info = order_info;
    }
}
