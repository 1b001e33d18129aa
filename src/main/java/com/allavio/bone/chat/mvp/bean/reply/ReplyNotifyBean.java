/*
 * Represents a quoted reply in chat, with the payload type left to the caller through T. parse
 * reads only content_type and send_name; content and quoteNotifyId come through their setters.
 * Setting the position then picks a quote layout from the content type.
 */
package com.allavio.bone.chat.mvp.bean.reply;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.base.mvp.bean.ChatBean;
import com.allavio.bone.common.ChatTemplateConfig;

public class ReplyNotifyBean<T> extends ChatBean {
    private String contentType;
    private String sendName;
    private T content;
    private String quoteNotifyId;

    public ReplyNotifyBean() {
        super();
    }

    public ReplyNotifyBean(JSONObject jsonObject) {
        // This constructor calls the no-argument super constructor, so no base ChatBean fields are
        // read from the JSON.
        super();
        this.parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        this.contentType = jsonObject.getString("content_type");
        this.sendName = jsonObject.getString("send_name");
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setSendName(String sendName) {
        this.sendName = sendName;
    }

    public void setContent(T content) {
        this.content = content;
    }

    public void setQuoteNotifyId(String quoteNotifyId) {
        this.quoteNotifyId = quoteNotifyId;
    }

    public String getContentType() {
        return contentType;
    }

    public String getSendName() {
        return sendName;
    }

    public T getContent() {
        return content;
    }

    public String getQuoteNotifyId() {
        return quoteNotifyId;
    }

    @Override
    public void setPosition(String position) {
        super.setPosition(position);
        // contentType must be set before the position. For "text" or "image", only "right" selects
        // the right layout, and anything else, null included, selects left. Any other content type
        // leaves the view type unchanged.
        if ("text".equals(contentType)) {
            this.setViewType("right".equals(position) ? ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_TEXT_RIGHT : ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_TEXT_LEFT);
        } else if ("image".equals(contentType)) {
            this.setViewType("right".equals(position) ? ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_IMAGE_RIGHT : ChatTemplateConfig.CHAT_ITEM_TYPE_QUOTE_IMAGE_LEFT);
        }
    }
}
