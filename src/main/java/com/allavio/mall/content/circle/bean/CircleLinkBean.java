/*
 * Describes a link entry with a title, subtitle, icon and jump target, read from an org.json
 * object. parse fills the fields only when a "title" key exists and otherwise leaves them as they
 * were. isEmpty is true only when both title and subtitle are null or empty.
 */
package com.allavio.mall.content.circle.bean;

import android.text.TextUtils;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.json.JSONObject;

public class CircleLinkBean {


    public void parse(JSONObject value){
        if(null != value && value.has("title")){
            // optString gives "" for a missing key, so a title with no "sub_title" leaves an empty
            // subtitle, not null.
            setTitle(value.optString("title"));
            setSub_title(value.optString("sub_title"));
            setIcon(new ImageBean().parserJson4(value.optJSONObject("icon")));
            // A target bean is built even when "target" is missing, in which case optJSONObject
            // passes null into it.
            setTarget(new EpetTargetBean(value.optJSONObject("target")));
        }
    }

    public boolean isEmpty(){
        return TextUtils.isEmpty(title) && TextUtils.isEmpty(sub_title);
    }

    /**
     * 标题
     */
    private String title;
    /**
     * 副标题
     */
    private String sub_title;
    /**
     * 图标
     */
    private ImageBean icon;
    /**
     * 跳转地址
     */
    private EpetTargetBean target;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSub_title(String sub_title) {
        this.sub_title = sub_title;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
