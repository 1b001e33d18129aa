/*
 * Wraps one typed order-detail entry whose nested data becomes a GoodInfoBean. parse reads the
 * type, its name and the data object, then mirrors the type into the view type.
 */
package com.allavio.bone.order.detail.bean.template;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.order.bean.GoodInfoBean;
import com.allavio.mall.common.android.BaseBean;

public class OrderDetailGoodTemplateBean extends BaseBean {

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
    private GoodInfoBean data;

    public OrderDetailGoodTemplateBean() {
    }

    public OrderDetailGoodTemplateBean(JSONObject source) {
        parse(source);
    }

    /**
     * Source is dereferenced directly, so it must be non-null. A missing type reads as 0 and a
     * missing type_name as null.
     */
    public void parse(JSONObject source) {
        this.setType(source.getIntValue("type"));
        this.setTypeName(source.getString("type_name"));
        this.setData(new GoodInfoBean(source.getJSONObject("data")));
        // Set last from the parsed type, so type 5 yields view type 5; changing type through
        // setType afterwards leaves the view type as it was.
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

    public GoodInfoBean getData() {
        return data;
    }

    public void setData(GoodInfoBean data) {
        this.data = data;
    }
}
