/*
 * Parses one CP activity log entry from a fastjson object into text fields plus an optional value
 * icon, and marks itself with view type 2 so a list can tell it apart from other BaseBean rows.
 * Both constructors set that view type, except the JSON one when given null, because parse returns
 * before setViewType.
 */
package com.allavio.pet.life.cp.bean.albumdetail;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class AlbumLogDataBean extends BaseBean {
    public AlbumLogDataBean(){
        setViewType(2);
    }
    public AlbumLogDataBean(JSONObject object){
        parse(object);
    }

    /**
     * 头像
     */
    private String avatar;
    /**
     * 名称
     */
    private String name;
    /**
     * 动作文案
     */
    private String actionText;
    /**
     * 时间
     */
    private String time;
    /**
     * Cp值信息
     */
    private String cpValue;
    /**
     * 变化类型
     */
    private String changeType;
    /**
     * 具体信息,可以为空
     */
    private ImageBean valueIcon;


    public void parse(JSONObject object){
        if (object == null){
            return;
        }
        // Set again here so an instance filled by parse carries view type 2 even when built
        // through the JSON constructor, which does not call the no-argument one.
        setViewType(2);
        setAvatar(object.getString("avatar"));
        setName(object.getString("name"));
        setActionText(object.getString("action_text"));
        setTime(object.getString("time"));
        setCpValue(object.getString("cp_value"));
        setChangeType(object.getString("change_type"));
        ImageBean changeIcon = new ImageBean();
        String changeIconStr = object.getString("value_icon");
        // fastjson's getString returns the JSON text of a nested object, so a missing key gives
        // null and an empty object gives "{}"; both skip the icon and leave valueIcon unchanged,
        // which is null on a new instance.
        if (!TextUtils.isEmpty(changeIconStr) && !"{}".equals(changeIconStr)){
            changeIcon.parserJson4(object.getJSONObject("value_icon"));
            setValueIcon(changeIcon);
        }
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setCpValue(String cpValue) {
        this.cpValue = cpValue;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setValueIcon(ImageBean valueIcon) {
        this.valueIcon = valueIcon;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getName() {
        return name;
    }

    public String getActionText() {
        return actionText;
    }

    public String getTime() {
        return time;
    }

    public String getCpValue() {
        return cpValue;
    }

    public String getChangeType() {
        return changeType;
    }

    public ImageBean getValueIcon() {
        return valueIcon;
    }
}
