/*
 * Holds one purchase option from an SMS purchase list: its id, count, price and an extra count,
 * all kept as the raw JSON strings without numeric parsing. SmsDetailBean builds one per buy_list
 * entry through the constructor, which skips parsing on null.
 */
package com.allavio.bone.publish.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

/**
 * 购买
 */
public class SmsBuyBean extends BaseBean {
    /**
     * 购买id
     */
    private String buyId;
    /**
     * 数量
     */
    private String num;
    /**
     * 价格
     */
    private String price;

    private String moreNum;

    public SmsBuyBean() {
    }

    public SmsBuyBean(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        setBuyId(jsonObject.getString("buy_id"));
        setNum(jsonObject.getString("num"));
        setPrice(jsonObject.getString("price"));
        setMoreNum(jsonObject.getString("more_num"));
        // Every bean filled by parse is passed true through the inherited setCheck; a bean built
        // from null JSON or with the no-arg constructor never gets this call.
        setCheck(true);
    }

    public String getBuyId() {
        return buyId;
    }

    public String getNum() {
        return num;
    }

    public String getPrice() {
        return price;
    }

    public String getMoreNum() {
        return moreNum;
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setMoreNum(String moreNum) {
        this.moreNum = moreNum;
    }
}
