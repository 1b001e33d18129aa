/*
 * Chat message shown as a topic card. After ChatBean's constructor reads the shared fields, parse
 * takes the colours, topic name and description from the nested content object and the title from
 * the top level. The colour getters fall back to fixed values when none were sent. setTemplateId
 * always ends on a topic view type.
 */
package com.allavio.bone.chat.app.message.mvp.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class ChatTopicBean extends ChatBean {

    private String backgroundColor;
    private String fontColor;
    private String topicName;
    private String description;
    private String title;

    public ChatTopicBean() {
    }

    public ChatTopicBean(JSONObject object) {
        super(object);
        parse(object);
    }

    public void parse(JSONObject entity) {
        // A null entity returns early and leaves every topic field null, so the colour getters
        // return their defaults.
        if (entity == null) {
            return;
        }
        JSONObject content = entity.getJSONObject("content");
        setBackgroundColor(content.getString("background_color"));
        setFontColor(content.getString("font_color"));
        setTopicName(content.getString("topic_name"));
        setDescription(content.getString("description"));
        setTitle(entity.getString("title"));
    }

    public String getBackgroundColor() {
        return TextUtils.isEmpty(backgroundColor) ? "#D8F9DD" : backgroundColor;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public String getFontColor() {
        return TextUtils.isEmpty(fontColor) ? "#64AD6F" : fontColor;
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
        // Overrides whatever the parent chose for 1001, 1004 or 1003: "left" gives 100901,
        // anything else gives 100902.
        setViewType("left".equals(getPosition()) ? 100901 : 100902);
    }
}
