/*
 * One row in the target list of an image-and-text message, pairing a label from "target_text" with
 * a target bean built from the nested "target" object.
 */
package com.allavio.bone.chat.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 图文消息的targetList列表
 */
public class TargetListItemBean extends BaseBean {

    private String detailText;//详情
    private EpetTargetBean targetBean;

    public TargetListItemBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public TargetListItemBean() {

    }

    public void parse(JSONObject jsonObject) {
        setDetailText(jsonObject.getString("target_text"));
        // The nested object goes to the EpetTargetBean constructor with no null check, so each
        // list entry is expected to carry a "target" object.
        setTargetBean(new EpetTargetBean(jsonObject.getJSONObject("target")));
    }

    public String getDetailText() {
        return detailText;
    }

    public void setDetailText(String detailText) {
        this.detailText = detailText;
    }

    public EpetTargetBean getTargetBean() {
        return targetBean;
    }

    public void setTargetBean(EpetTargetBean targetBean) {
        this.targetBean = targetBean;
    }
}
