/*
 * Models one entry in the message list. parse, called directly or through the JSON constructor,
 * copies the server fields into this bean and builds nested beans for icons, targets, buttons, the
 * cp_obj entry and the level item. Timestamps are brought to milliseconds and long titles
 * shortened inside their setters, and the view type comes straight from item_type. Target action,
 * avatar list, buttons, cpObj and levelItem stay null unless their JSON is present and non-empty,
 * so readers must null-check them. itemExtends and padding are never touched by parse and get
 * values only through their setters.
 */
package com.allavio.bone.message.bean.main;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;

/**
 * T is the type of the object passed to setItemExtends; parse never reads or writes it.
 */
public class MessageBean<T> extends BaseBean implements JSONHelper.IData {
    private int unreadNum;
    private String notifyTime;
    private long timeStamp;
    private int canDel;
    private String contentText;
    private String title;
    private String titleColor;
    private ImageBean senderAvatar;
    private String notifyId;
    private int senderUid;
    private String senderNickname;
    private String unreadStyle;
    private String chatId;
    private EpetTargetBean target;
    private TargetAction targetAction;
    private ImageBean onlineIcon;
    private ImageBean notifyTypeIcon;
    private int newCircle;
    private int memberLevel;
    private ArrayList<String> avatarList;
    private ImageBean bgImg;
    private ArrayList<ButtonBean> buttons;
    private int setTop;
    private int canSetTop;
    private MessageCPBean cpObj;
    private MessageLevelItemBean levelItem;
    private T itemExtends;//消息item的扩展字段
    private int[] padding;

    public MessageBean(){

    }

    /**
     * Builds and fills the bean in one step; json must be non-null because parse reads from it
     * directly.
     */
    public MessageBean(JSONObject json) {
        parse(json);
    }

    /**
     * Numbers read with getIntValue or getLongValue become 0 when the key is missing, and strings
     * become null. Nested beans are assigned straight to their fields rather than through the
     * setters.
     */
    @Override
    public void parse(JSONObject data) {
        setUnreadNum(data.getIntValue("unread_num"));
        setNotifyTime(data.getString("notify_time"));
        // The raw value passes through setTimeStamp, so getTimeStamp may return 1000 times the
        // JSON number.
        setTimeStamp(data.getLongValue("timestamp"));
        setCanDel(data.getIntValue("can_del"));
        setCanSetTop(data.getIntValue("can_set_top"));
        setContentText(data.getString("content_text"));
        setTitle(data.getString("title"));
        setTitleColor(data.getString("title_color"));
        // senderAvatar, target, onlineIcon, notifyTypeIcon and bgImg are replaced by new beans on
        // every parse, whether or not their keys exist.
        senderAvatar = new ImageBean();
        senderAvatar.parserJson4(data.getJSONObject("sender_avatar"));
        setNotifyId(data.getString("notify_id"));
        setSenderUid(data.getIntValue("sender_uid"));
        setSenderNickname(data.getString("sender_nickname"));
        setUnreadStyle(data.getString("unread_style"));
        setChatId(data.getString("chat_id"));
        target = new EpetTargetBean();
        target.parse(data.getJSONObject("target"));
        JSONObject tarActJs = data.getJSONObject("target_action");
        // Without a non-empty target_action object targetAction is not assigned: null on a new
        // bean, the old value on a repeat parse.
        if (null != tarActJs && !tarActJs.isEmpty()) {
            targetAction = new TargetAction(tarActJs);
        }

        onlineIcon = new ImageBean();
        onlineIcon.parserJson4(data.getJSONObject("online_icon"));
        notifyTypeIcon = new ImageBean();
        notifyTypeIcon.parserJson4(data.getJSONObject("notify_type_icon"));
        setNewCircle(data.getIntValue("new_circle"));
        setMemberLevel(data.getIntValue("member_level"));
        String avatarsJson = data.getString("avatar_list");
        // The list is checked as text so that a missing value or "[]" leaves avatarList
        // unassigned; otherwise each JSON entry becomes one String.
        if(!TextUtils.isEmpty(avatarsJson)&&!"[]".equals(avatarsJson)) {
            avatarList = (ArrayList<String>)JSON.parseArray(avatarsJson,String.class);
        }

        bgImg = new ImageBean();
        bgImg.parserJson4(data.getJSONObject("bg_img"));

        // Read as raw text because the code accepts either a single JSON object or an array; both
        // shapes end up as a list.
        String buttonsStr = data.getString("buttons");

        // Missing, "[]" and "{}" all leave buttons unassigned (null on a new bean) rather than an
        // empty list.
        if(!TextUtils.isEmpty(buttonsStr)&&!"[]".equals(buttonsStr)&&!"{}".equals(buttonsStr)){
            ButtonBean item;
            buttons = new ArrayList<>();
            // A leading "{" selects the one-button path and anything else is parsed as an array;
            // "{...}" yields a one-element list, "[{...},{...}]" a two-element list in array
            // order.
            if(buttonsStr.startsWith("{")){
                //只有一个按钮
                item = new ButtonBean();
                item.parse(JSON.parseObject(buttonsStr));
                buttons.add(item);
            }else {
                //多个按钮
                JSONArray array = JSON.parseArray(buttonsStr);
                int size = array.size();
                for(int i=0;i<size;i++){
                    item = new ButtonBean();
                    item.parse(array.getJSONObject(i));
                    buttons.add(item);
                }
            }
        }
        setSetTop(data.getIntValue("set_top"));
        // item_type feeds the BaseBean view type directly, giving 0 when missing.
        setViewType(data.getIntValue("item_type"));

        // cpObj and levelItem follow the same rule as target_action: they are built only from a
        // non-null, non-empty object.
        JSONObject cpObjJson = data.getJSONObject("cp_obj");
        if(null != cpObjJson && !cpObjJson.isEmpty()){
            cpObj = new MessageCPBean(cpObjJson);
        }
        JSONObject levelItemJson = data.getJSONObject("level_item");
        if(null != levelItemJson && !levelItemJson.isEmpty()){
            levelItem = new MessageLevelItemBean(levelItemJson);
        }
    }

    public void setUnreadNum(int unreadNum) {
        this.unreadNum = unreadNum;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public void setTimeStamp(long timeStamp) {
        // A 10-digit value is treated as seconds and turned into milliseconds, e.g. 1234567890
        // becomes 1234567890000; any other length, such as a 13-digit millisecond value or 0, is
        // stored unchanged.
        if(String.valueOf(timeStamp).length() == 10) this.timeStamp = timeStamp * 1000;
        else this.timeStamp = timeStamp;
    }

    public void setCanDel(int canDel) {
        this.canDel = canDel;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    /**
     * Only the shortened form is stored, so getTitle never returns the full text of a longer
     * title. "ABCDEFGHIJ" (10 chars) becomes "ABCDEFGH...", while an 8-char title, null or "" is
     * kept as given.
     */
    public void setTitle(String title) {
        //title超过8个字符时截取前8个字符并拼接3个点
        if (!TextUtils.isEmpty(title) && title.length() > 8) {
            this.title = String.format("%s...", title.substring(0, 8));
        } else {
            this.title = title;
        }
    }

    public void setTitleColor(String titleColor) {
        this.titleColor = titleColor;
    }

    public void setSenderAvatar(ImageBean senderAvatar) {
        this.senderAvatar = senderAvatar;
    }

    public void setNotifyId(String notifyId) {
        this.notifyId = notifyId;
    }

    public void setSenderUid(int senderUid) {
        this.senderUid = senderUid;
    }

    public void setSenderNickname(String senderNickname) {
        this.senderNickname = senderNickname;
    }

    public void setUnreadStyle(String unreadStyle) {
        this.unreadStyle = unreadStyle;
    }

    public void setChatId(String chatId) {
        this.chatId = chatId;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setTargetAction(TargetAction targetAction) {
        this.targetAction = targetAction;
    }

    public void setOnlineIcon(ImageBean onlineIcon) {
        this.onlineIcon = onlineIcon;
    }

    public void setNotifyTypeIcon(ImageBean notifyTypeIcon) {
        this.notifyTypeIcon = notifyTypeIcon;
    }

    public void setNewCircle(int newCircle) {
        this.newCircle = newCircle;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    public void setAvatarList(ArrayList<String> avatarList) {
        this.avatarList = avatarList;
    }

    public void setBgImg(ImageBean bgImg){
        this.bgImg = bgImg;
    }

    public void setButtons(ArrayList<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    public void setSetTop(int setTop) {
        this.setTop = setTop;
    }

    public void setCpObj(MessageCPBean cpObj) {
        this.cpObj = cpObj;
    }

    public void setLevelItem(MessageLevelItemBean levelItem) {
        this.levelItem = levelItem;
    }

    public void setItemExtends(T itemExtends) {
        this.itemExtends = itemExtends;
    }

    public void setCanSetTop(int canSetTop) {
        this.canSetTop = canSetTop;
    }

    public int getUnreadNum() {
        return unreadNum;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public int getCanDel() {
        return canDel;
    }

    public String getContentText() {
        return contentText;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleColor() {
        return titleColor;
    }

    public ImageBean getSenderAvatar() {
        return senderAvatar;
    }

    public String getNotifyId() {
        return notifyId;
    }

    public int getSenderUid() {
        return senderUid;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public String getUnreadStyle() {
        return unreadStyle;
    }

    public String getChatId() {
        return chatId;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public TargetAction getTargetAction() {
        return targetAction;
    }

    public ImageBean getOnlineIcon() {
        return onlineIcon;
    }

    public ImageBean getNotifyTypeIcon() {
        return notifyTypeIcon;
    }

    public int getNewCircle() {
        return newCircle;
    }

    public int getMemberLevel() {
        return memberLevel;
    }

    public ArrayList<String> getAvatarList() {
        return avatarList;
    }

    public ImageBean getBgImg(){
        return bgImg;
    }

    public ArrayList<ButtonBean> getButtons() {
        return buttons;
    }

    public int getSetTop() {
        return setTop;
    }

    public MessageCPBean getCpObj() {
        return cpObj;
    }

    public MessageLevelItemBean getLevelItem() {
        return levelItem;
    }

    public int getCanSetTop() {
        return canSetTop;
    }

    public T getItemExtends() {
        return itemExtends;
    }

    public int[] getPadding() {
        return padding;
    }

    /**
     * Stores the caller's array itself, so later changes to that array show through getPadding.
     */
    public void setPadding(int[] padding) {
        this.padding = padding;
    }

    /**
     * 消息item的操作按钮
     */
    public static class TargetAction{

        private String action;
        private String actionName;
        private ImageBean actionIcon;
        private String textColor;

        public TargetAction(){

        }

        /**
         * json must be non-null; MessageBean.parse only calls this with a non-empty object.
         * actionIcon always receives a new bean, even when action_icon is absent.
         */
        public TargetAction(JSONObject jsonObject){
            setAction(jsonObject.getString("action"));
            setActionName(jsonObject.getString("action_name"));
            actionIcon = new ImageBean();
            actionIcon.parserJson4(jsonObject.getJSONObject("action_icon"));
            setTextColor(jsonObject.getString("text_color"));
        }

        public void setAction(String action) {
            this.action = action;
        }

        public void setActionName(String actionName) {
            this.actionName = actionName;
        }

        public void setActionIcon(ImageBean actionIcon) {
            this.actionIcon = actionIcon;
        }

        public void setTextColor(String textColor) {
            this.textColor = textColor;
        }

        public String getAction() {
            return action;
        }

        public String getActionName() {
            return actionName;
        }

        public ImageBean getActionIcon() {
            return actionIcon;
        }

        public String getTextColor() {
            return textColor;
        }

    }
}
