/*
 * Wraps one typed order-detail entry whose nested data becomes an OrderDetailLabelValueBean. parse
 * reads the type, its name and the data object, then uses the type as the view type as well.
 */
package com.allavio.bone.order.detail.bean.template;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.detail.bean.OrderDetailLabelValueBean;
import com.allavio.mall.common.android.BaseBean;

public class OrderDetailLabelValueTemplateBean extends BaseBean {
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
    private OrderDetailLabelValueBean data;

    public OrderDetailLabelValueTemplateBean() {
    }

    public OrderDetailLabelValueTemplateBean(JSONObject source) {
        parse(source);
    }

    /**
     * The parameter is the whole entry, not its inner data, and it must be non-null because it is
     * read without a check. A missing type reads as 0.
     */
    public void parse(JSONObject data) {
        this.setType(data.getIntValue("type"));
        this.setTypeName(data.getString("type_name"));
        // Only the inner "data" object goes to the nested bean; it is null when that key is
        // absent.
        this.setData(new OrderDetailLabelValueBean(data.getJSONObject("data")));
        // Copies the type just parsed, so type 1 gives view type 1. A later setType leaves the
        // view type unchanged.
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

    public OrderDetailLabelValueBean getData() {
        return data;
    }

    public void setData(OrderDetailLabelValueBean data) {
        this.data = data;
    }
}
