/*
 * Models one remind notification parsed from a JSON object: ids, read flag, time, title, sender
 * avatar, an optional image, an optional click target and an ordered list of content pieces. parse
 * fills the single-value fields first. It then builds a RemindContentItemBean for each element of
 * "notify_content" and keeps only the image and text pieces. getNotifyContent returns the live
 * list rather than a copy, and RemindListAdapter reads these fields to fill a row.
 */
package com.allavio.bone.remind.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 提醒项目实体类
 */
public class RemindItemBean {
    private String chatId;
    private String notifyId;
    private ImageBean senderAvatar;
    private int isRead;
    private String notifyTime;
    private String notifyTitle;
    private ImageBean notify_image;
    /**
     * Created once and never replaced. parse clears and refills this same list.
     */
    private final List<RemindContentItemBean> notifyContent = new ArrayList<>();
    private EpetTargetBean target;

    public void parse(JSONObject jsonObject){
        if(null != jsonObject){
            // Logs the whole raw JSON at debug level.
            MLog.d("--："+jsonObject.toJSONString());
            setIsRead(jsonObject.getIntValue("is_read"));
            setNotifyTime(jsonObject.getString("notify_time"));
            setNotifyTitle(jsonObject.getString("notify_title"));
            setNotifyId(jsonObject.getString("notify_id"));
            setChatId(jsonObject.getString("chat_id"));
            // The image and the target are only set when their keys are present. Otherwise they
            // stay null, or keep values from an earlier parse. The adapter relies on a null target
            // to leave the row unclickable.
            if(jsonObject.containsKey("notify_image")){
                setNotify_image(jsonObject.getJSONObject("notify_image"));
            }
            // Unlike the image and target, the avatar is parsed without checking that the key
            // exists.
            setSenderAvatar(new ImageBean().parserJson4(jsonObject.getJSONObject("sender_avatar")));
            if(jsonObject.containsKey("target")){
                setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
            }
            final JSONArray contentJsons = jsonObject.getJSONArray("notify_content");
            // A missing array counts as zero pieces.
            final int size = null == contentJsons ? 0 : contentJsons.size();
            // Old content is only cleared when the new array has pieces. Re-parsing with a missing
            // or empty array keeps the previous list: three pieces parsed earlier stay three.
            if(size > 0){
                notifyContent.clear();
                RemindContentItemBean bean;
                for(int i= 0; i< size; i++){
                    bean = new RemindContentItemBean();
                    bean.parse(contentJsons.getJSONObject(i));
                    // 过滤掉无效内容
                    if(bean.isImageOrIcon()){
                        notifyContent.add(bean);
                    }
                }
            }
        }
    }

    public void setSenderAvatar(ImageBean senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public void setNotify_image(JSONObject notify_image) {
        this.notify_image = new ImageBean().parserJson4(notify_image);
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public ImageBean getSenderAvatar() {
        return senderAvatar;
    }

    public int getIsRead() {
        return isRead;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public List<RemindContentItemBean> getNotifyContent() {
        return notifyContent;
    }

    public ImageBean getNotify_image() {
        return notify_image;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public String getChatId() {
        return chatId;
    }
}
