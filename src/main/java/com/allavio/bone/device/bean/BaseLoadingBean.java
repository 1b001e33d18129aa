/*
 * Describes a loading popup identified by a type fixed at construction, with a title, a message id
 * and a timeout set by the caller. parse can fill the message id from a JSON string.
 */
package com.allavio.bone.device.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public class BaseLoadingBean {
    private final String type;
    private String title;
    private String messageId;
    private int timeOut;

    public BaseLoadingBean(String type) {
        this.type = type;
    }

    /**
     * Only msg_id is read. An empty string returns early, and JSON that fails to parse is printed
     * and leaves messageId unchanged. The title and the timeout come only from the setters.
     */
    public void parse(String vDataStr) {
        if (TextUtils.isEmpty(vDataStr)) {
            return;
        }
        try {
            JSONObject vData = JSON.parseObject(vDataStr);
            messageId = vData.getString("msg_id");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public String toString() {
        // Readable dump of all four fields.
        return "弹窗对象：{" +
                "type='" + type + '\'' +
                ", title='" + title + '\'' +
                ", messageId='" + messageId + '\'' +
                ", timeOut=" + timeOut +
                '}';
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setMessageId(String messageId) {
        this.messageId = messageId;
    }

    public void setTimeOut(int timeOut) {
        this.timeOut = timeOut;
    }

    public String getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getMessageId() {
        return messageId;
    }

    public int getTimeOut() {
        return timeOut;
    }
}
