/*
 * Holds one private message read from a fastjson object. Template fields sit at the top level, the
 * message itself sits under "data", and the sender details sit in a nested "sender" object. parse
 * fills the fields through setters and returns this. getTarget builds the mode/param JSON that
 * MessageNotifyCationUtils puts on the launch intent, with chatId as the param.
 */
package com.allavio.mall.common.socket;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class PrivateMessageBean {
    private String templateId;
    private String templateName;
    private String notifyId;
    private String timestamp;
    private String chatId;

    //    数据结构
//            notify_content:消息内容
//            notify_id：消息唯一ID
//            timestamp：消息时间戳
//            chat_id：对方ID
//            sender：发送方对象，包含uid/头像/昵称
    private String notifyContent;
    /**
     * Stays 0 when "data" is absent or empty, because parse then skips the sender fields. It is
     * used directly as the notification id.
     */
    private int senderUid;
    private String senderName;
    private ImageBean senderPhoto;


    public PrivateMessageBean parse(JSONObject json) {
        if (json != null) {
            setTemplateId(json.getString("template_id"));
            setTemplateName(json.getString("template_name"));

            JSONObject dataObject = json.getJSONObject("data");
            // An absent or empty data object skips every step below. The content, ids and sender
            // fields keep their defaults: null for the objects and 0 for the uid.
            if (dataObject != null && !dataObject.isEmpty()) {
                setNotifyContent(dataObject.getString("notify_content"));
                setNotifyId(dataObject.getString("notify_id"));
                setTimestamp(dataObject.getString("timestamp"));
                setChatId(dataObject.getString("chat_id"));

                JSONObject senderObject=dataObject.getJSONObject("sender");
                // getIntValue returns 0 when "uid" is missing or null.
                setSenderUid(senderObject.getIntValue("uid"));
                setSenderName(senderObject.getString("nickname"));
                setSenderPhoto(senderObject.getJSONObject("avatar"));
            }
        }
        return this;
    }

    public void setTemplateId(String templateId) {
        this.templateId = templateId;
    }

    public void setTemplateName(String templateName) {
        this.templateName = templateName;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setNotifyContent(String notifyContent) {
        this.notifyContent = notifyContent;
    }

    public void setSenderUid(int senderUid) {
        this.senderUid = senderUid;
    }

    public void setSenderName(String senderName) {
        this.senderName = senderName;
    }

    /**
     * Stored as an ImageBean converted by parserJson4, not as the raw avatar JSON.
     */
    public void setSenderPhoto(JSONObject senderPhoto) {
        this.senderPhoto = new ImageBean().parserJson4(senderPhoto);
    }


    public String getTemplateId() {
        return templateId;
    }

    public String getTemplateName() {
        return templateName;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getChatId() {
        return chatId;
    }

    public String getNotifyContent() {
        return notifyContent;
    }

    public int getSenderUid() {
        return senderUid;
    }

    public String getSenderName() {
        return senderName;
    }

    public ImageBean getSenderPhoto() {
        return senderPhoto;
    }



    /**
     * Unlike InteractionMessageBean, param here is the bare chatId string, for example
     * {"mode":"private_detail","param":"42"}.
     */
    public String getTarget() {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("mode","private_detail");
        jsonObject.put("param",chatId);

        return jsonObject.toJSONString();
    }

}
