/*
 * Base model for one chat message, filled from a fastjson object by the JSONObject constructor,
 * which subclasses call before parsing their own fields. It reads notification text, position,
 * colour, ids and a timestamp, builds the sender, image and optional target beans, and turns
 * second timestamps into milliseconds. setTemplateId derives the list view type from the template
 * id together with position, so position must already be set when it is called. Subclasses
 * override it to force their own view type.
 */
package com.allavio.bone.chat.app.message.mvp.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.chat.app.message.BaseChatBean;
import com.allavio.bone.chat.app.message.SendBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 公共属性
 */
public class ChatBean extends BaseChatBean{
    private String notify_time;//文本
    private String notify_content;//文本
    private String notify_id;
    private String position;
    private String bg_color;//背景颜色string
    private SendBean sender;
    /**
     * Not read by the JSON constructor; only setStatus changes it from 1.
     */
    private int status = 1;//状态，默认为1
    //时间戳 如果是13位表示毫秒 10位表示秒 long
    private long timestamp;
    /**
     * The JSON constructor does not set this, so it stays 0 and no view type is derived until
     * setTemplateId is called.
     */
    private int templateId;//模版ID，前端会根据这个ID渲染不同样式
    private String receiveUid;//接收人id
    private String chatId;//会话ID
    private ImageBean thumbnail;//视频缩略图
    private ImageBean originalPicture;//图片时，原图

    //点击时 的跳转信息
    private EpetTargetBean target;

    public ChatBean() {
    }

    public ChatBean(JSONObject jsonObject) {
        notify_time = jsonObject.getString("notify_time");
        notify_content = jsonObject.getString("notify_content");
        position = jsonObject.getString("position");
        bg_color = jsonObject.getString("bg_color");
        notify_id = jsonObject.getString("notify_id");
        // getLongValue gives 0 for an absent key; 0 has one digit, so it is kept as 0.
        timestamp = jsonObject.getLongValue("timestamp");
        // Only a 10-digit value is scaled: 1600000000 seconds becomes 1600000000000 ms, while a
        // 13-digit millisecond value passes through unchanged.
        if (String.valueOf(timestamp).length() == 10) {
            timestamp = timestamp * 1000;
        }
        receiveUid = jsonObject.getString("receive_uid");
        chatId = jsonObject.getString("chat_id");
        setThumbnail(new ImageBean().parserJson4(jsonObject.getJSONObject("thumbnail")));
        setOriginalPicture(new ImageBean().parserJson4(jsonObject.getJSONObject("original_picture")));
        sender = new SendBean(jsonObject.getJSONObject("sender"));
        String targetStr = jsonObject.getString("target");
        // An absent key or the literal "{}" leaves target null, so getTarget must be null-checked.
        if (!TextUtils.isEmpty(targetStr) && !"{}".equals(targetStr)) {
            EpetTargetBean targetBean = new EpetTargetBean();
            targetBean.parse(jsonObject.getJSONObject("target"));
            setTarget(targetBean);
        }
    }

    public String getNotify_time() {
        return notify_time;
    }

    public void setNotify_time(String notify_time) {
        this.notify_time = notify_time;
    }

    public String getNotify_content() {
        return notify_content;
    }

    public void setNotify_content(String notify_content) {
        this.notify_content = notify_content;
    }

    public String getNotify_id() {
        return notify_id;
    }

    public void setNotify_id(String notify_id) {
        this.notify_id = notify_id;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getBg_color() {
        return bg_color;
    }

    public void setBg_color(String bg_color) {
        this.bg_color = bg_color;
    }

    public SendBean getSender() {
        return sender;
    }

    public void setSender(SendBean sender) {
        this.sender = sender;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public int getTemplateId() {
        return templateId;
    }

    public void setTemplateId(int templateId) {
        this.templateId = templateId;
        // Example: 1001 with position "left" gives 100101, any other position (null included)
        // gives 100102; 1003 ignores position and gives 100301; other ids leave the view type as
        // it was.
        if (templateId == 1001) {//文字
            setViewType("left".equals(position) ? 100101 : 100102);
        } else if (templateId == 1004) {//链接样式
            setViewType("left".equals(position) ? 100401 : 100402);
        } else if (templateId == 1003) {//商品
            setViewType(100301);
        }
    }

    public String getReceiveUid() {
        return receiveUid;
    }

    public void setReceiveUid(String receiveUid) {
        this.receiveUid = receiveUid;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public ImageBean getThumbnail() {
        return thumbnail;
    }

    public void setThumbnail(ImageBean thumbnail) {
        this.thumbnail = thumbnail;
    }

    public ImageBean getOriginalPicture() {
        return originalPicture;
    }

    public void setOriginalPicture(ImageBean originalPicture) {
        this.originalPicture = originalPicture;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }
}
