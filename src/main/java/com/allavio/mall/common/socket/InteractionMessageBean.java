/*
 * Holds one interaction-message item read from a fastjson object and builds the target string that
 * goes with its notification. parse fills the fields through the setters and returns this, so it
 * chains after construction. getTarget wraps targetAction in a mode/param object.
 */
package com.allavio.mall.common.socket;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class InteractionMessageBean {
    private  String targetAction;
    private ImageBean senderAvatar;
    private String senderNickname;
    private String notifyTitle;
    private String notifyTime;

    /**
     * A null json leaves every field unset and still returns this. Keys missing from the object
     * give null through getString.
     */
    public InteractionMessageBean parse(JSONObject json){
        if(json!=null){

            setTargetAction(json.getString("target_action"));
            setSenderAvatar(json.getJSONObject("sender_avatar"));
            setSenderNickname(json.getString("sender_nickname"));
            setNotifyTitle(json.getString("notify_title"));
            setNotifyTime(json.getString("notify_time"));
        }
        return this;
    }

    public void setTargetAction(String targetAction) {
        this.targetAction = targetAction;
    }

    /**
     * The raw JSON is converted by ImageBean.parserJson4 here, so the getter returns an ImageBean,
     * not JSON.
     */
    public void setSenderAvatar(JSONObject senderAvatar) {
        this.senderAvatar = new ImageBean().parserJson4(senderAvatar);
    }

    public void setSenderNickname(String senderNickname) {
        this.senderNickname = senderNickname;
    }

    public void setNotifyTitle(String notifyTitle) {
        this.notifyTitle = notifyTitle;
    }

    public void setNotifyTime(String notifyTime) {
        this.notifyTime = notifyTime;
    }

    public String getTargetAction() {
        return targetAction;
    }

    public ImageBean getSenderAvatar() {
        return senderAvatar;
    }

    public String getSenderNickname() {
        return senderNickname;
    }

    public String getNotifyTitle() {
        return notifyTitle;
    }

    public String getNotifyTime() {
        return notifyTime;
    }

    /**
     * For example, targetAction "x" yields
     * {"mode":"interaction_list","param":{"target_action":"x"}}. This string becomes the "target"
     * extra of the notification's launch intent.
     */
    public String getTarget() {
        JSONObject jsonObject=new JSONObject();
        jsonObject.put("mode","interaction_list");
        JSONObject jsonParam=new JSONObject();
        jsonParam.put("target_action",targetAction);
        jsonObject.put("param",jsonParam);

        return jsonObject.toJSONString();
    }

}
