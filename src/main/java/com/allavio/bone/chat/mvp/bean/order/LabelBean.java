package com.allavio.bone.chat.mvp.bean.order;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

/**
 * One line of an order notification, such as "护理人：xxx": a label and its value.
 */
public class LabelBean extends BaseBean {
    private String label;
    private String value;

    public LabelBean(JSONObject jsonObject) {
        label = jsonObject.getString("label");
        value = jsonObject.getString("value");
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
