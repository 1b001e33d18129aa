/*
 * Parses one buyer-count option of a travel date (such as adult or child) from fastjson: name,
 * unit price, seats left, default count, and the parameter name the count is submitted under.
 */
package com.allavio.bone.shop.order.mvp.bean.travel;

import com.alibaba.fastjson.JSONObject;

/**
 * 团期购买人数选项（成人/儿童）：名称、单价、余位、默认数量、提交字段名
 */
public class TravelBuyNumBean {

    private String itemName;//item_name	名称，如 成人
    private String price;//price	单价
    private String leftNum;//left_num	余位
    private int defaultBuyNum;//default_buy_num	默认数量
    private String fieldName;//field_name	提交时的参数名，如 buy_normal_num

    public void parse(JSONObject json) {
        // A null json leaves the strings null and the default count 0.
        if (json == null) {
            return;
        }
        itemName = json.getString("item_name");
        price = json.getString("price");
        leftNum = json.getString("left_num");
        // getIntValue gives 0 when "default_buy_num" is missing, while missing string keys give
        // null.
        defaultBuyNum = json.getIntValue("default_buy_num");
        fieldName = json.getString("field_name");
    }

    public String getItemName() {
        return itemName;
    }

    public String getPrice() {
        return price;
    }

    public String getLeftNum() {
        return leftNum;
    }

    public int getDefaultBuyNum() {
        return defaultBuyNum;
    }

    public String getFieldName() {
        return fieldName;
    }
}
