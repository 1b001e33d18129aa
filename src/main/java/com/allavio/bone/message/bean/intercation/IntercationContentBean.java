/*
 * Filled by parse from one JSON object; the getters return what the last non-null parse read.
 */
package com.allavio.bone.message.bean.intercation;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * The "notify_content" of an interaction notice: its style (question, pet, member), type (text,
 * image, video), text and image.
 */
public class IntercationContentBean {
    private String contentStyle;
    private String contentType;
    private String contentText;
    private ImageBean contentImage;

    public void parse(JSONObject jsonObject) {
        // A null object leaves every field unchanged, so all of them stay null before any parse.
        if (jsonObject == null) {
            return;
        }
        contentStyle = jsonObject.getString("content_style");
        contentType = jsonObject.getString("content_type");
        contentText = jsonObject.getString("content_text");
        // A new ImageBean is created on each non-null parse, whether or not "content_image" is
        // present.
        contentImage = new ImageBean().parserJson4(jsonObject.getJSONObject("content_image"));
    }

    public String getContentStyle() {
        return contentStyle;
    }

    public String getContentType() {
        return contentType;
    }

    public String getContentText() {
        return contentText;
    }

    public ImageBean getContentImage() {
        return contentImage;
    }
}
