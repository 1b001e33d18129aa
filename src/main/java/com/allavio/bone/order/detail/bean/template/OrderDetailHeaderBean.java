/*
 * Holds the order status header: state text, an optional tip, the money text, and the
 * "order_money_rich" array, which is kept as a raw JSONArray without parsing. It extends
 * OrderDetailItemTemplateBean but replaces parse entirely. As a result type, typeName and data
 * stay unset, and the view type is fixed at 0, the value of ITEM_LAYOUT_TYPE_STATE.
 */
package com.allavio.bone.order.detail.bean.template;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.detail.bean.OrderDetailHeaderTipBean;

/***
 * 状态的模型信息
 * @name OrderDetailHeaderBean
 */
public class OrderDetailHeaderBean extends OrderDetailItemTemplateBean {
    /***
     * 待付款/待发货/待收货/退款售后/本宝安排售后/已取消/已完成
     */
    private String state;
    /**
     * 顶部描述
     */
    private OrderDetailHeaderTipBean tip;
    /**
     * 金额描述
     */
    private String orderMoney;

    /***
     * 金额实付信息
     */
    private JSONArray orderMoneyRich;

    public OrderDetailHeaderBean() {
    }

    /**
     * The superclass's no-argument constructor runs implicitly, so the JSON is read only once, by
     * the overriding parse below.
     */
    public OrderDetailHeaderBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    @Override
    public void parse(JSONObject jsonObject) {
        setState(jsonObject.getString("state"));
        setOrderMoney(jsonObject.getString("order_money"));
        String tipContent = jsonObject.getString("tip");
        // The tip is built only when "tip" is present, non-empty and not the empty object "{}".
        // Otherwise tip keeps its previous value, null on a new bean.
        if (!TextUtils.isEmpty(tipContent) && !"{}".equals(tipContent)) {
            setTip(new OrderDetailHeaderTipBean(jsonObject.getJSONObject("tip")));
        }
        setOrderMoneyRich(jsonObject.getJSONArray("order_money_rich"));
        setViewType(0);
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getOrderMoney() {
        return orderMoney;
    }

    public void setOrderMoney(String orderMoney) {
        this.orderMoney = orderMoney;
    }

    public OrderDetailHeaderTipBean getTip() {
        return tip;
    }

    public void setTip(OrderDetailHeaderTipBean tip) {
        this.tip = tip;
    }

    public JSONArray getOrderMoneyRich() {
        return orderMoneyRich;
    }

    public void setOrderMoneyRich(JSONArray orderMoneyRich) {
        this.orderMoneyRich = orderMoneyRich;
    }
}
