/*
 * Holds one interaction notification record. Its fields are filled through setters: the JSON
 * arrays handed to fastjson by InteractionPresenter are matched to these setters by key name. The
 * setters for the action icon, sender avatar, target and content image take raw JSONObjects and
 * build ImageBean or EpetTargetBean values on assignment, so the getters hand out parsed objects
 * rather than JSON. NotifyContentBean holds the nested content block the same way. getNewsTime is
 * the one derived value: it joins the event name and the send time for display.
 */
package com.allavio.bone.interaction.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.List;

/**
 * 包名：com.allavio.bone.interaction.bean
 * 描述：宠圈-圈信，消息BEAN
 **/
public class InteractionBean extends BaseBean {
    //消息ID
    private String id;
    //消息ID
    private String notify_id;
    //消息发送日期
    private String notify_time;
    //消息动作的Icon显示
    private ImageBean action_icon;
    //消息标题
    private String notify_title;
    //消息发送方昵称
    private String sender_nickname;
    //消息发送方头像
    private ImageBean sender_avatar;
    //标题的颜色，接口如：#1111AA
    private String title_color;
    //content
    private NotifyContentBean notify_content;
    //消息发送方的宠物列表
    private List<InteractionPetBean> sender_pet_list;
    //跳转目标
    private EpetTargetBean target;
    /**
     * Optional label placed in front of the time by getNewsTime; when it is empty, only the time
     * is shown.
     */
    private String event_name;
    /**
     * Action string stored as received; InteractionPresenter keeps its own copy of target_action
     * from the intent for delete requests.
     */
    private String target_action;

    public void setId(String id) {
        this.id = id;
    }

    public void setNotify_id(String notify_id) {
        this.notify_id = notify_id;
    }

    public void setNotify_time(String notify_time) {
        this.notify_time = notify_time;
    }

    /**
     * Converts the JSON object into an ImageBean when the value is set, so getAction_icon returns
     * the parsed bean and not raw JSON.
     */
    public void setAction_icon(final JSONObject action_icon) {
        this.action_icon = new ImageBean().parserJson4(action_icon);
    }

    public void setNotify_title(String notify_title) {
        this.notify_title = notify_title;
    }

    public void setSender_nickname(String sender_nickname) {
        this.sender_nickname = sender_nickname;
    }

    /**
     * Same conversion as the action icon: the avatar is stored as an ImageBean built from the
     * incoming JSON object.
     */
    public void setSender_avatar(JSONObject sender_avatar) {
        this.sender_avatar = new ImageBean().parserJson4(sender_avatar);
    }

    public void setTitle_color(String title_color) {
        this.title_color = title_color;
    }

    public void setNotify_content(NotifyContentBean notify_content) {
        this.notify_content = notify_content;
    }

    public void setSender_pet_list(List<InteractionPetBean> sender_pet_list) {
        this.sender_pet_list = sender_pet_list;
    }

    public void setTarget_action(String target_action) {
        this.target_action = target_action;
    }

    public void setEvent_name(String event_name) {
        this.event_name = event_name;
    }

    /**
     * Wraps the raw JSON in an EpetTargetBean at set time; getTarget returns that wrapper.
     */
    public void setTarget(JSONObject target) {
        this.target = new EpetTargetBean(target);
    }

    public String getNewsTime() {
        // TextUtils.isEmpty treats null and "" alike, so either gives the bare time. Otherwise the
        // label and time are joined with two spaces; for example "Liked" and "10:00" give "Liked
        // 10:00".
        return TextUtils.isEmpty(event_name) ? notify_time : String.format("%s  %s", event_name, notify_time);
    }

    public String getNotify_time() {
        return notify_time;
    }

    public ImageBean getAction_icon() {
        return action_icon;
    }

    public String getNotify_title() {
        return notify_title;
    }

    public String getSender_nickname() {
        return sender_nickname;
    }

    public ImageBean getSender_avatar() {
        return sender_avatar;
    }

    public String getTitle_color() {
        return title_color;
    }

    public NotifyContentBean getNotify_content() {
        return notify_content;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public List<InteractionPetBean> getSender_pet_list() {
        return sender_pet_list;
    }

    public String getEvent_name() {
        return event_name;
    }

    public String getId() {
        return id;
    }

    public String getNotify_id() {
        return notify_id;
    }

    public String getTarget_action() {
        return target_action;
    }

    /**
     * Nested content block of a notification: its type, its text and an image that is converted
     * from JSON into an ImageBean, in the same way as the outer bean's images.
     */
    public static class NotifyContentBean {
        //消息内容类型
        private String content_type;
        //消息内容
        private String content_text;
        //消息Icon
        private ImageBean content_image;

        public void setContent_type(String content_type) {
            this.content_type = content_type;
        }

        public void setContent_text(String content_text) {
            this.content_text = content_text;
        }

        public void setContent_image(JSONObject content_image) {
            this.content_image = new ImageBean().parserJson4(content_image);
        }

        public String getContent_type() {
            return content_type;
        }

        public String getContent_text() {
            return content_text;
        }

        public ImageBean getContent_image() {
            return content_image;
        }
    }
}
