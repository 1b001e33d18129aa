/*
 * One clickable row: parse reads the link text from target_text and builds an EpetTargetBean from
 * the target object. Unlike the ChatBean subclasses it extends BaseBean and parses only these two
 * fields.
 */
package com.allavio.bone.chat.app.message.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class TargetListItemBean extends BaseBean {


    //target_text	可点击的详情文本
    private String detailText;
    //target	点击跳转地址
    private EpetTargetBean targetBean;

    public TargetListItemBean() {
    }

    public TargetListItemBean(JSONObject entity) {
        parse(entity);
    }

    public void parse(JSONObject entity) {
        setDetailText(entity.getString("target_text"));
        // The target bean is created even when the target key is absent; it then receives null.
        setTargetBean(new EpetTargetBean(entity.getJSONObject("target")));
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
