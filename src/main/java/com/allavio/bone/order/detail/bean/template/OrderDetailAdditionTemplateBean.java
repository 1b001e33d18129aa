/*
 * Wraps one typed order-detail entry whose nested data becomes an OrderDetailAdditionBean.
 * parseData reads the type, its name and the data object, then copies the type into the view type.
 */
package com.allavio.bone.order.detail.bean.template;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.detail.bean.OrderDetailAdditionBean;
import com.allavio.mall.common.android.BaseBean;

public class OrderDetailAdditionTemplateBean extends BaseBean {
    /**
     * 类型
     */
    private int type;
    /**
     * 类型名称
     */
    private String typeName;
    /**
     * 数据源
     */
    private OrderDetailAdditionBean data;

    public OrderDetailAdditionTemplateBean() {
    }

    public OrderDetailAdditionTemplateBean(JSONObject source) {
        parseData(source);
    }

    /**
     * The source must be non-null because it is read without a check; a missing type reads as 0.
     */
    public void parseData(JSONObject source) {
        this.setType(source.getIntValue("type"));
        this.setTypeName(source.getString("type_name"));
        // The nested bean gets whatever getJSONObject returns, which is null when "data" is
        // absent.
        this.setData(new OrderDetailAdditionBean(source.getJSONObject("data")));
        // Runs after setType so the view type matches the parsed type; for example, type 2 gives
        // view type 2. A later setType does not update it.
        setViewType(this.getType());
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public OrderDetailAdditionBean getData() {
        return data;
    }

    public void setData(OrderDetailAdditionBean data) {
        this.data = data;
    }
}
