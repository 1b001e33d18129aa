/*
 * Gift bag message bean. parse reads an image from the "img" object and two optional JSON arrays,
 * "top_content" and "bottom_content". Each array stays null when it is missing, empty, "{}" or
 * "[]". The view type is chosen from the message position.
 */
package com.allavio.bone.chat.mvp.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 礼物礼包类型
 */
public class GiftBagBean extends ChatBean {

    private ImageBean image;
    private JSONArray topContent;
    private JSONArray bottomContent;

    public GiftBagBean(JSONObject jsonObject) {
        super(jsonObject);
        parse(jsonObject);
    }

    public GiftBagBean() {

    }

    public void parse(JSONObject jsonObject) {
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(jsonObject.getJSONObject("img"));
        setImage(imageBean);
        String topConent = jsonObject.getString("top_content");
        // The string form is checked first so getJSONArray is never called on "{}", which is an
        // object rather than an array; an empty array is also left null rather than stored.
        if(!TextUtils.isEmpty(topConent)&&!"{}".equals(topConent)&&!"[]".equals(topConent)){
            setTopContent(jsonObject.getJSONArray("top_content"));
        }
        String bottomContent = jsonObject.getString("bottom_content");
        // The same check guards the bottom array.
        if(!TextUtils.isEmpty(bottomContent)&&!"{}".equals(bottomContent)&&!"[]".equals(bottomContent)) {
            setBottomContent(jsonObject.getJSONArray("bottom_content"));
        }
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public JSONArray getTopContent() {
        return topContent;
    }

    public void setTopContent(JSONArray topContent) {
        this.topContent = topContent;
    }

    public JSONArray getBottomContent() {
        return bottomContent;
    }

    public void setBottomContent(JSONArray bottomContent) {
        this.bottomContent = bottomContent;
    }

    @Override
    public void setTemplateId(int templateId) {
        super.setTemplateId(templateId);
        // Position "left" gives 100701; any other position gives 100702.
        setViewType("left".equals(getPosition())?100701:100702);
    }
}
