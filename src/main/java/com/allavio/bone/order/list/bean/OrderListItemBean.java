/*
 * Wraps one order-list entry: its id, its item type string, the shared base data read from
 * "base_data", and an extension of type T. parse fills only the first three. extendData is set
 * afterwards by the caller, as OrderListItemBeanParseHelper does for each item type.
 */
package com.allavio.bone.order.list.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class OrderListItemBean<T> extends BaseBean {
    //ID
    private String oid;
    //订单类型
    private String orderItemType;
    //基础数据
    private OrderListItemBaseDataBean baseData;
    //扩展数据
    private T extendData;

    public OrderListItemBean() {
    }

    public OrderListItemBean(JSONObject data) {
        parse(data);
    }

    public void parse(JSONObject data) {
        setOid(data.getString("oid"));
        setOrderItemType(data.getString("item_type"));
        // The nested "base_data" object is handed straight to OrderListItemBaseDataBean, which
        // parses it at once.
        setBaseData(new OrderListItemBaseDataBean(data.getJSONObject("base_data")));
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setOrderItemType(String orderItemType) {
        this.orderItemType = orderItemType;
    }

    public void setBaseData(OrderListItemBaseDataBean baseData) {
        this.baseData = baseData;
    }

    /**
     * T is chosen by whoever creates the bean, and nothing here checks that it matches
     * orderItemType.
     */
    public void setExtendData(T extendData) {
        this.extendData = extendData;
    }

    public String getOid() {
        return oid;
    }

    public String getOrderItemType() {
        return orderItemType;
    }

    public OrderListItemBaseDataBean getBaseData() {
        return baseData;
    }

    public T getExtendData() {
        return extendData;
    }
}
