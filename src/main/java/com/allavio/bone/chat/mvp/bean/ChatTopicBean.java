/*
 * Chat message bean for a topic card. It reads the topic name, description and colours from the
 * nested "content" object and the title from the top level. The colour getters supply fixed
 * defaults when the server sends none, and the view type is chosen from the message position when
 * the template id is set.
 */
package com.allavio.bone.chat.mvp.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.base.mvp.bean.ChatBean;

/**
 * 聊天话题的bean
 */
public class ChatTopicBean extends ChatBean {

    private String topicName;
    private String description;
    private String backgroundColor;
    private String fontColor;
    private String title;

    public ChatTopicBean(JSONObject jsonObject) {
        super(jsonObject);
        parse(jsonObject);
    }

    public ChatTopicBean() {

    }

    public void parse(JSONObject jsonObject) {
        // A null object leaves every field unset; a non-null one must contain a "content" object,
        // because contentObject is used without a null check.
        if (jsonObject == null) {
            return;
        }
        JSONObject contentObject = jsonObject.getJSONObject("content");
        setBackgroundColor(contentObject.getString("background_color"));
        setFontColor(contentObject.getString("font_color"));
        setTopicName(contentObject.getString("topic_name"));
        setDescription(contentObject.getString("description"));
        // The title comes from the outer object, not from "content".
        setTitle(jsonObject.getString("title"));
    }

    public String getBackgroundColor() {
        // A null or empty colour falls back to a fixed hex string; the font colour getter below
        // does the same with its own default.
        if (TextUtils.isEmpty(backgroundColor)) {
            return "#D8F9DD";
        }
        return backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getFontColor() {
        if(TextUtils.isEmpty(fontColor)){
            return "#64AD6F";
        }
        return fontColor;
    }

    public void setFontColor(String fontColor) {
        this.fontColor = fontColor;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public void setTemplateId(int templateId) {
        super.setTemplateId(templateId);
        // Any position other than "left", null included, gets 100902.
        setViewType("left".equals(getPosition())?100901:100902);
    }
}
