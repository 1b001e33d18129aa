/*
 * One entry of the "more" button menu: a label and a jump target. It can be built from an org.json
 * or a fastjson object. Each constructor goes to the parse overload for its type, and both
 * overloads read the same "text" and "target" keys.
 */
package com.allavio.bone.order.list.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONObject;

public class OrderListItemMoreButtonBean extends BaseBean{
    //名称
    private String text;
    //跳转信息
    private EpetTargetBean target;

    public OrderListItemMoreButtonBean(JSONObject data) {
        parse(data);
    }

    public OrderListItemMoreButtonBean(com.alibaba.fastjson.JSONObject data) {
        parse(data);
    }

    public void parse(com.alibaba.fastjson.JSONObject data) {
        setText(data.getString("text"));
        setTarget(new EpetTargetBean(data.getJSONObject("target")));

    }

    /**
     * optString gives an empty string for a missing "text", while the fastjson overload gives
     * null. A missing "target" hands null to EpetTargetBean.
     */
    public void parse(JSONObject data) {
        setText(data.optString("text"));
        setTarget(new EpetTargetBean(data.optJSONObject("target")));
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
