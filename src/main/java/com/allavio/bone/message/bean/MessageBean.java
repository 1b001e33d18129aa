/*
 * Holds one message-list entry: sender details, texts, icons, a jump target, an optional action,
 * and pets parsed from a JSON string. It is filled field by field through setters, and several of
 * them convert their input as they store it. JSON objects become an ImageBean or an
 * EpetTargetBean, and the pet string becomes a PetBean list. The deletion flag also sets the row's
 * view type. TargetAction is a plain holder for the action shown with the message.
 */
package com.allavio.bone.message.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class MessageBean extends BaseBean {
    /**
     * 未读数量
     */
    private int unread_num;
    //消息的时间
    private String notify_time;

    /**
     * 是否允许删除(1:允许,0:不允许)
     */
    private int can_del;

    /**
     * 消息框内容
     */
    private String content_text;

    /**
     * 标题
     */
    private String title;

    /**
     * 消息主发送用户图片
     */
    private ImageBean sender_avatar;

    /**
     * 消息框ID
     */
    private String notify_id;

    /**
     * 跳转的目标
     */
    private EpetTargetBean target;
    /**
     * 宠物列表原始数据(JSON 字符串)
     */
    private String sender_pet_list;

    /**
     * 由 sender_pet_list 解析出的宠物列表
     */
    private List<PetBean> petList;

    /**
     * 目标的操作数据源
     */
    private TargetAction target_action;

    private long timeStamp;

    private int sender_uid;

    private int new_circle;

    /**
     * 发送人名称
     */
    private String sender_nickname;

    private String unread_style;

    /**
     * 消息图标
     */
    private ImageBean notify_type_icon;

    /**
     * 在线聊天ID
     */
    private String chat_id;

    /**
     * 在线图标
     */
    private ImageBean online_icon;

    /**
     * 会员等级
     */
    private int member_level;

    public MessageBean() {
    }

    public void setUnread_num(int unread_num) {
        this.unread_num = unread_num;
    }

    public void setNotify_time(String notify_time) {
        this.notify_time = notify_time;
    }

    public void setCan_del(int can_del) {
        this.can_del = can_del;
        // The deletion flag doubles as the view type, so entries with 1 and with 0 can use
        // different row layouts; any other value is passed through unchanged.
        setViewType(can_del);
    }

    public void setContent_text(String content_text) {
        this.content_text = content_text;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Builds the avatar from raw JSON and stores what parserJson4 returns; setSenderAvatar below
     * takes an ImageBean that is already built.
     */
    public void setSender_avatar(JSONObject sender_avatar) {
        this.sender_avatar = new ImageBean().parserJson4(sender_avatar);
    }

    public void setSenderAvatar(ImageBean sender_avatar) {
        this.sender_avatar = sender_avatar;
    }

    public void setNotify_id(String notify_id) {
        this.notify_id = notify_id;
    }

    /**
     * Each call wraps the given JSON in a new EpetTargetBean, replacing any earlier target.
     */
    public void setTarget(JSONObject jsonObject) {
        this.target = new EpetTargetBean(jsonObject);
    }

    public int getUnread_num() {
        return unread_num;
    }

    public String getNotify_time() {
        return notify_time;
    }

    public int getCan_del() {
        return can_del;
    }

    public String getContent_text() {
        return content_text;
    }

    public String getTitle() {
        return title;
    }

    public ImageBean getSender_avatar() {
        return sender_avatar;
    }

    public String getNotify_id() {
        return notify_id;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    /**
     * Plain holder with getters and setters only; it has no parse method, so its fields stay null
     * until their setters run.
     */
    public static class TargetAction {
        //操作类型
        private String action;
        //操作类型名称
        private String action_name;
        //操作类型icon
        private ImageBean action_icon;
        //字体颜色
        private String text_color;

        public String getAction() {
            return action;
        }

        public void setAction(String action) {
            this.action = action;
        }

        public String getAction_name() {
            return action_name;
        }

        public void setAction_name(String action_name) {
            this.action_name = action_name;
        }

        public ImageBean getAction_icon() {
            return action_icon;
        }

        public void setAction_icon(ImageBean action_icon) {
            this.action_icon = action_icon;
        }

        public String getText_color() {
            return text_color;
        }

        public void setText_color(String text_color) {
            this.text_color = text_color;
        }

    }

    /**
     * Null unless setTarget_action has been called.
     */
    public TargetAction getTarget_action() {
        return target_action;
    }

    public void setTarget_action(TargetAction action_info) {
        this.target_action = action_info;
    }

    public int getSender_uid() {
        return sender_uid;
    }

    public void setSender_uid(int sender_uid) {
        this.sender_uid = sender_uid;
    }

    /**
     * Null until setPetList or setSender_pet_list has run.
     */
    public List<PetBean> getPetList() {
        return petList;
    }

    /**
     * Replaces the parsed list without touching sender_pet_list, so the raw string and the list
     * can then differ.
     */
    public void setPetList(List<PetBean> petList) {
        this.petList = petList;
    }

    public String getSender_pet_list() {
        return sender_pet_list;
    }

    public long getTimeStamp() {
        return timeStamp;
    }

    public void setTimeStamp(long timeStamp) {
        this.timeStamp = timeStamp;
    }

    public int getNew_circle() {
        return new_circle;
    }

    public void setNew_circle(int new_circle) {
        this.new_circle = new_circle;
    }

    public String getSender_nickname() {
        return sender_nickname;
    }

    public void setSender_nickname(String sender_nickname) {
        this.sender_nickname = sender_nickname;
    }

    public String getUnread_style() {
        return unread_style;
    }

    public void setUnread_style(String unread_style) {
        this.unread_style = unread_style;
    }

    /**
     * Keeps the raw string and rebuilds petList from it, dropping any earlier list first.
     */
    public void setSender_pet_list(String sender_pet_list) {
        this.sender_pet_list = sender_pet_list;
        // The list is created before the checks, so null input, empty input or an empty array
        // leaves an empty list rather than null.
        petList = new ArrayList<>();
        if (!TextUtils.isEmpty(sender_pet_list)) {
            // The whole string is parsed as a JSON array, and each element is then read as an
            // object.
            JSONArray jsonArray = JSON.parseArray(sender_pet_list);
            int size = jsonArray.size();
            // Returning here keeps the empty list created above.
            if (size == 0) {
                return;
            }
            // One PetBean per element, in array order, filled by parseCircle; for example, a
            // two-object array gives a two-item list.
            for (int i = 0; i < size; i++) {
                PetBean petBean = new PetBean();
                petBean.parseCircle(jsonArray.getJSONObject(i));
                petList.add(petBean);
            }
        }
    }

    public String getChat_id() {
        return chat_id;
    }

    public void setChat_id(String chat_id) {
        this.chat_id = chat_id;
    }

    public ImageBean getOnline_icon() {
        return online_icon;
    }

    public void setOnline_icon(ImageBean online_icon) {
        this.online_icon = online_icon;
    }

    public ImageBean getNotify_type_icon() {
        return notify_type_icon;
    }

    public void setNotify_type_icon(ImageBean notify_type_icon) {
        this.notify_type_icon = notify_type_icon;
    }

    public int getMember_level() {
        return member_level;
    }

    public void setMember_level(int member_level) {
        this.member_level = member_level;
    }
}
