/*
 * Models one chat message and can build itself from a fastjson object. The JSON constructor copies
 * the text fields, derives a numeric notify id, turns the timestamp into milliseconds, and parses
 * the nested thumbnail, picture, sender, target, reply and replace-id data. setTemplateId later
 * maps the template and the left/right position onto a list view type, so position must be set
 * before the template id.
 */
package com.allavio.bone.base.mvp.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.chat.BaseChatBean;
import com.allavio.bone.chat.SendBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.json.JSONUtils;

import java.util.ArrayList;

public class ChatBean extends BaseChatBean {
    //消息发送时间
    private String notify_time;
    //消息内容
    private String notify_content;
    //消息通知ID
    private String notify_id;
    //left，right
    private String position;
    /**
     * 消息状态，默认1
     */
    private int status = 1;
    //消息发送时间（毫秒）
    private long timestamp;
    //消息模板ID，决定列表的viewType
    private int templateId;
    //背景色
    private String bg_color;
    //聊天ID
    private String chatId;
    //接收方UID
    private String receiveUid;
    //跳转地址
    private EpetTargetBean target;
    //消息通知 缩略图
    private ImageBean thumbnail;
    //消息通知 原图
    private ImageBean originalPicture;
    //发送者
    private SendBean sender;

    //刷新聊天的scene
    private String refreshScene;
    //通知id的long型值
    private long notifyIdLong;
    /**
     * 回复消息的内容
     */
    private JSONObject reply_notify;
    /**
     * 需要替换的notifyId集合
     */
    private ArrayList<String> replaceNotifyIdsList;

    public ChatBean() {
    }

    public ChatBean(JSONObject object) {
        this.notify_time = object.getString("notify_time");
        this.notify_content = object.getString("notify_content");
        this.position = object.getString("position");
        this.bg_color = object.getString("bg_color");
        this.notify_id = object.getString("notify_id");
        // When notify_id is present it must be all digits, or Long.parseLong throws
        // NumberFormatException and the constructor stops here; an absent or empty id leaves
        // notifyIdLong at 0.
        if(!TextUtils.isEmpty(notify_id)){
            notifyIdLong = Long.parseLong(notify_id);
        }
        this.timestamp = object.getLongValue("timestamp");
        // A ten-digit value is read as seconds, so 1234567890 becomes 1234567890000;
        // thirteen-digit millisecond values are kept, and a missing timestamp stays 0.
        if(String.valueOf(timestamp).length() == 10){//时间戳是秒级，转换为毫秒
            timestamp *= 1000;
        }
        this.receiveUid = object.getString("receive_uid");
        this.chatId = object.getString("chat_id");
        // Both pictures are set from whatever parserJson4 returns, even when the key is absent.
        setThumbnail(new ImageBean().parserJson4(object.getJSONObject("thumbnail")));
        setOriginalPicture(new ImageBean().parserJson4(object.getJSONObject("original_picture")));

        setSender(new SendBean(object.getJSONObject("sender")));
        // The target is parsed only when its raw string passes JSONUtils.isNotEmptyObject;
        // otherwise it stays null, which the click handlers treat as no destination.
        if(JSONUtils.isNotEmptyObject(object.getString("target"))){
            EpetTargetBean targetBean = new EpetTargetBean();
            targetBean.parse(object.getJSONObject("target"));
            setTarget(targetBean);
        }
        String replyNotifyData = object.getString("reply_notify");
        if(JSONUtils.isNotEmptyObject(replyNotifyData)){
            // The reply is parsed again from its string form; when it is absent, reply_notify
            // stays null and isEmptyReplyContent returns true.
            setReply_notify(JSON.parseObject(replyNotifyData));
        }
        parseDelNotifyIds(object);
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
        // The view type joins the template id with a side suffix: template 1001 with position left
        // gives 100101, and any other position gives 100102. If position is still null here, the
        // right-side type is chosen. Template 1003 has one type on either side, and any other
        // template leaves the view type unchanged.
        if(templateId == 1001){
            setViewType("left".equals(position) ? 100101 : 100102);

        }else if(templateId == 1004){
            setViewType("left".equals(position) ? 100401 : 100402);
        }else if(templateId == 1003){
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

    public String getRefreshScene() {
        return refreshScene;
    }

    public void setRefreshScene(String refreshScene) {
        this.refreshScene = refreshScene;
    }

    public long getNotifyIdLong() {
        return notifyIdLong;
    }

    public void setNotifyIdLong(long notifyIdLong) {
        this.notifyIdLong = notifyIdLong;
    }

    public JSONObject getReply_notify() {
        return reply_notify;
    }

    public void setReply_notify(JSONObject reply_notify) {
        this.reply_notify = reply_notify;
    }

    public void setReplaceNotifyIdsList(final ArrayList<String> replaceNotifyIdsList) {
        this.replaceNotifyIdsList = replaceNotifyIdsList;
    }

    public ArrayList<String> getReplaceNotifyIdsList() {
        return replaceNotifyIdsList;
    }

    /**
     * Builds a new list only when the array has items. A null object, or an absent or empty array,
     * leaves any earlier list in place.
     */
    public void parseDelNotifyIds(JSONObject jsonObject){
        if(jsonObject == null){
            return;
        }
        final JSONArray replaceNotifyIds = jsonObject.getJSONArray("replace_notify_ids");
        if(replaceNotifyIds != null && replaceNotifyIds.size() > 0){
            replaceNotifyIdsList = new ArrayList<>();
            int size = replaceNotifyIds.size();
            for(int i = 0; i < size; i++){
                replaceNotifyIdsList.add(replaceNotifyIds.getString(i));
            }
        }
    }

    public boolean isEmptyReplyContent(){
        return reply_notify == null;
    }
}
