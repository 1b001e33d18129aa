/*
 * Generic wrapper for one order-detail list entry. parse copies "type" and "type_name" and reuses
 * the type number as the view type. The caller then attaches the parsed payload through setData.
 */
package com.allavio.bone.order.detail.bean.template;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

/***
 * 订单详情的内容模型
 * @name OrderDetailItemTemplateBean
 */
public class OrderDetailItemTemplateBean<T> extends BaseBean {
    /***
     * 类型
     */
    private int type;
    /***
     *类型描述
     */
    private String typeName;
    /***
     * 对应的数据信息
     */
    private T data;

    public OrderDetailItemTemplateBean() {
    }

    public OrderDetailItemTemplateBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        setType(jsonObject.getIntValue("type"));
        setTypeName(jsonObject.getString("type_name"));
        // Because the view type equals the type, the layout constants in OrderDetailConfig, such
        // as 104 for address, serve directly as view types.
        setViewType(getType());
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getType() {
        return type;
    }

    public String getTypeName() {
        return typeName;
    }

    public T getData() {
        return data;
    }
}
