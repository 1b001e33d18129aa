/*
 * Turns a reply payload into a ReplyNotifyBean, accepting only text and image content and
 * returning null for anything else.
 */
package com.allavio.bone.utils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.chat.mvp.bean.reply.ReplyNotifyBean;

public class ChatDataParseHelper {
    public static final String CONTENT_TYPE_TEXT = "text";
    public static final String CONTENT_TYPE_IMAGE = "image";

    public static ReplyNotifyBean parseReplyData(JSONObject data) {
        String contentType = data.getString("content_type");
        // A missing content_type fails both comparisons and falls through to return null, like any
        // other type.
        if (CONTENT_TYPE_TEXT.equals(contentType) || CONTENT_TYPE_IMAGE.equals(contentType)) {
            ReplyNotifyBean replyNotifyBean = new ReplyNotifyBean(data);
            replyNotifyBean.setContent(data.getString("content"));
            return replyNotifyBean;
        }
        return null;
    }
}
