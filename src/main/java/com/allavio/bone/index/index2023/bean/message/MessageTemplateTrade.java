/*
 * Holds one entry of the broadcast dialog's notify_list: a button, a pet flag, an avatar, a time,
 * a notify type name and icon, and the raw content array, all read by parse from one JSON object.
 * The constructor passes 1 to BaseBean, where the order template passes 0, so the two kinds can
 * share one BaseBean list.
 */
package com.allavio.bone.index.index2023.bean.message;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

public class MessageTemplateTrade extends BaseBean implements JSONHelper.IData {
    private ButtonBean button;
    private boolean isPet;
    private String avatar;
    private String time;
    private String notifyTypeName;
    private JSONArray content;
    private ImageBean notifyTypeIcon;

    public MessageTemplateTrade(){
        super(1);
    }

    @Override
    public void parse(JSONObject data) {
        // With a null object nothing is set, and isPet stays false.
        if(data==null)
            return;
        button = new ButtonBean(data.getJSONObject("button"));
        // fastjson's getBooleanValue yields false when "is_pet" is missing, so the flag is never
        // null.
        setPet(data.getBooleanValue("is_pet"));
        // The icon object is created on every parse, even when "notify_type_icon" is absent.
        notifyTypeIcon = new ImageBean();
        notifyTypeIcon.parserJson4(data.getJSONObject("notify_type_icon"));
        setAvatar(data.getString("avatar"));
        setTime(data.getString("time"));
        setNotifyTypeName(data.getString("notify_type_name"));
        // Content is kept as the unparsed JSONArray, so any reader must interpret its elements
        // itself; it is null when the key is missing.
        setContent(data.getJSONArray("content"));
    }

    public void setButton(ButtonBean button) {
        this.button = button;
    }

    public void setPet(boolean pet) {
        isPet = pet;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setNotifyTypeName(String notifyTypeName) {
        this.notifyTypeName = notifyTypeName;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public void setNotifyTypeIcon(ImageBean notifyTypeIcon) {
        this.notifyTypeIcon = notifyTypeIcon;
    }

    public ButtonBean getButton() {
        return button;
    }

    public boolean isPet() {
        return isPet;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }

    public String getNotifyTypeName() {
        return notifyTypeName;
    }

    public JSONArray getContent() {
        return content;
    }

    public ImageBean getNotifyTypeIcon() {
        return notifyTypeIcon;
    }
}
