/*
 * Parses one date of a travel group from fastjson: the date string, whether it is selected, the
 * sku id, the price and the seats left.
 */
package com.allavio.bone.shop.order.mvp.bean.travel;

import com.alibaba.fastjson.JSONObject;

/**
 * 团期的一个日期（SKU）：日期、是否选中、SKU id、价格、余位
 */
public class TravelSkuBean {

    private String date;//date	日期，与日历的 dateStr 相同格式
    private boolean selected;//selected	是否选中
    private int skuId;//sku_id
    private String price;//price	价格
    private String leftNum;//left_num	余位

    public void parse(JSONObject json) {
        // A null json leaves the strings null, selected false and the sku id 0.
        if (json == null) {
            return;
        }
        date = json.getString("date");
        selected = json.getBooleanValue("selected");
        // getBooleanValue and getIntValue give false and 0 for missing keys, so an absent sku_id
        // reads as 0, not null.
        skuId = json.getIntValue("sku_id");
        price = json.getString("price");
        leftNum = json.getString("left_num");
    }

    public String getDate() {
        return date;
    }

    public boolean getSelected() {
        return selected;
    }

    public int getSkuId() {
        return skuId;
    }

    public String getPrice() {
        return price;
    }

    public String getLeftNum() {
        return leftNum;
    }
}
