/*
 * Holds one entry of a CP record list, built from a JSON object whose snake_case keys are copied
 * into camelCase fields. The constructor runs parse once. After that the object is read through
 * its getters, and the setters or a later parse can overwrite any field.
 */
package com.allavio.pet.life.cp.bean.record;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * CP记录列表，每一项bean
 */
public class CPRecordBean extends BaseBean {
    private ImageBean valueIcon;
    private String actionText;
    private String name;
    private String cpValue;
    private String changeType;
    private String avatar;
    private String pic;
    private String time;

    public CPRecordBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    /**
     * Copies each key without any checks, so the argument must be non-null. An absent string key
     * leaves its field null, because fastjson's getString returns null for missing keys. The
     * result is always true, whatever the input held.
     */
    public boolean parse(JSONObject jsonObject) {
        // value_icon is the one nested object here. It is handed to a fresh ImageBean, and the
        // result of parserJson4 becomes the icon.
        setValueIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("value_icon")));
        setActionText(jsonObject.getString("action_text"));
        setName(jsonObject.getString("name"));
        setCpValue(jsonObject.getString("cp_value"));
        setChangeType(jsonObject.getString("change_type"));
        setAvatar(jsonObject.getString("avatar"));
        setPic(jsonObject.getString("pic"));
        setTime(jsonObject.getString("time"));
        return true;
    }

    public void setValueIcon(ImageBean valueIcon) {
        this.valueIcon = valueIcon;
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setCpValue(String cpValue) {
        this.cpValue = cpValue;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPic(String pic) {
        this.pic = pic;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public ImageBean getValueIcon() {
        return valueIcon;
    }

    public String getActionText() {
        return actionText;
    }

    public String getName() {
        return name;
    }

    public String getCpValue() {
        return cpValue;
    }

    public String getChangeType() {
        return changeType;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPic() {
        return pic;
    }

    public String getTime() {
        return time;
    }
}
