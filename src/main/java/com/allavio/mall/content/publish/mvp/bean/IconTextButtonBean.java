/*
 * Holds an icon-and-text button parsed from a JSON object with text, type and icon keys.
 */
package com.allavio.mall.content.publish.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 图标文字按钮数据
 */
public class IconTextButtonBean extends BaseBean {
    //图片
    private ImageBean icon;
    //文字
    private String text;
    //按钮类型
    private String type;

    public IconTextButtonBean() {
    }

    public IconTextButtonBean(JSONObject money) {
        parse(money);
    }

    public void parse(JSONObject data) {
        // A null object leaves all fields as they were.
        if(data == null){
            return;
        }
        setText(data.getString("text"));
        setType(data.getString("type"));
        // The icon is always a new ImageBean, so after a parse of a non-null object getIcon is not
        // null even when icon is missing.
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(data.getJSONObject("icon"));
        setIcon(imageBean);
    }

    public ImageBean getIcon() {
        return icon;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
