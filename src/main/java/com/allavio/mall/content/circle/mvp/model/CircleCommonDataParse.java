/*
 * Parses the items array of a notice response with the base parser under the key circle_list.
 */
package com.allavio.mall.content.circle.mvp.model;

import com.alibaba.fastjson.JSONObject;

/**
 * 描述:普通圈子类型的 数据转换类
 */
public class CircleCommonDataParse extends CircleDataParse {

    public CircleCommonDataParse() {
        super("circle_list");
    }

    /**
     * object must not be null; the presenter passes an empty object in that case.
     */
    public final void parseNotice(JSONObject object) {
        super.parse(true, object.getJSONArray("items"));
    }
}
