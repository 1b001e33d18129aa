/*
 * Base bean for one system notification: parse copies the fields of the nested "data" object into
 * the read flag, time, title, icon, text, content lines, preview image, ids and target. Subclasses
 * such as SystemHandlerItemBean call this parse first and then read their own keys from the same
 * "data" object. No constructor is declared, so a new instance has null fields and isRead false
 * until parse or the setters run.
 */
package com.allavio.bone.message.bean.system;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;

/**
 * description 系统消息基础Bean
 */
public class SystemItemBean extends BaseBean {
    /**
     * 是否已读
     */
    private boolean isRead;
    /**
     * 通知时间
     */
    private String notifyTime;
    /**
     * 标题
     */
    private String notifyTitle;
    /**
     * 图标
     */
    private String notifyIcon;
    /**
     * 内容
     */
    private String targetText;
    /**
     * 预览图片
     */
    private ImageBean notifyImage;
    /**
     * Content lines, taken from notify_content as a JSON array of strings.
     */
    private ArrayList<String> notifyContent;
    /**
     * 通知ID
     */
    private String notifyId;
    /**
     * 目标信息
     */
    private EpetTargetBean target;
    /**
     * 聊天的ID
     */
    private String chatId;

    /**
     * Precondition: jsonObject and its "data" object are non-null; neither is checked here, so
     * callers must check for null before calling.
     */
    public void parse(JSONObject jsonObject) {
        JSONObject dataJSON = jsonObject.getJSONObject("data");
        // getBooleanValue yields false when is_read is absent, so a missing flag reads as unread.
        setIsRead(dataJSON.getBooleanValue("is_read"));
        setNotifyTime(dataJSON.getString("notify_time"));
        setNotifyTitle(dataJSON.getString("notify_title"));
        setNotifyIcon(dataJSON.getString("notify_icon"));
        setTargetText(dataJSON.getString("target_text"));
        // notify_content is read as text and parsed again as a string array; the cast to ArrayList
        // holds only if parseArray returns an ArrayList.
        setNotifyContent((ArrayList<String>) JSON.parseArray(dataJSON.getString("notify_content"), String.class));
        ImageBean notifyImage = new ImageBean();
        // notify_image goes through the same text round trip before being parsed into the
        // ImageBean, which is created even when the key is absent.
        notifyImage.parserJson4(JSON.parseObject(dataJSON.getString("notify_image")));
        setNotifyImage(notifyImage);
        setNotifyId(dataJSON.getString("notify_id"));
        setChatId(dataJSON.getString("chat_id"));
        // The target bean is always created here, so getTarget returns a bean, not null, once
        // parse has completed.
        EpetTargetBean target = new EpetTargetBean();
        target.parse(dataJSON.getJSONObject("target"));
        setTarget(target);
    }

    public boolean getIsRead() {
        return isRead;
    }

    public void setIsRead(boolean isRead) {
        this.isRead = isRead;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public String getNotifyIcon() {
        return notifyIcon;
    }

    public void setNotifyIcon(String notifyIcon) {
        this.notifyIcon = notifyIcon;
    }

    public String getTargetText() {
        return targetText;
    }

    public void setTargetText(String targetText) {
        this.targetText = targetText;
    }

    public ArrayList<String> getNotifyContent() {
        return notifyContent;
    }

    public void setNotifyContent(ArrayList<String> notifyContent) {
        this.notifyContent = notifyContent;
    }

    public ImageBean getNotifyImage() {
        return notifyImage;
    }

    public void setNotifyImage(ImageBean notifyImage) {
        this.notifyImage = notifyImage;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getChatId() {
        return chatId;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }
}
