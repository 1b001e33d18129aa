/*
 * Holds one purchasable option as four strings: buy_id, more_num, price and num. It is filled
 * either from a fastjson object through parseData or from an org.json object through the second
 * constructor, and both paths read the same keys. The values stay as text and are never parsed as
 * numbers.
 */
package com.allavio.activity.dung.bean.bag;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class DungBagPayItemBean extends BaseBean {
    private String buyId = "";
    private String moreNum = "";
    private String price = "";
    private String num = "";
    public DungBagPayItemBean(JSONObject data){
        this.parseData(data);
    }
    public DungBagPayItemBean(org.json.JSONObject data){
        // The pay page's buy_list is read with org.json; optString gives "" for a missing key.
        if(data == null)return;
        this.setBuyId(data.optString("buy_id"));
        this.setMoreNum(data.optString("more_num"));
        this.setPrice(data.optString("price"));
        this.setNum(data.optString("num"));
    }
    /**
     * fastjson getString yields null for an absent key, so here a missing field replaces the
     * empty-string default with null, unlike the org.json path. A null object leaves all four
     * defaults in place.
     */
    public void parseData(JSONObject data){
        if(data == null)return;
        this.setBuyId(data.getString("buy_id"));
        this.setMoreNum(data.getString("more_num"));
        this.setPrice(data.getString("price"));
        this.setNum(data.getString("num"));
    }

    public void setBuyId(String buyId) {
        this.buyId = buyId;
    }

    public void setMoreNum(String moreNum) {
        this.moreNum = moreNum;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getBuyId() {
        return buyId;
    }

    public String getMoreNum() {
        return moreNum;
    }

    public String getPrice() {
        return price;
    }

    public String getNum() {
        return num;
    }
}
