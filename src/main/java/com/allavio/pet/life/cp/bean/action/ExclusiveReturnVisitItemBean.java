/*
 * Holds the four texts of one recent visit, copied from a JSON object once in the constructor and
 * read afterwards through the getters.
 */
package com.allavio.pet.life.cp.bean.action;

import com.allavio.mall.common.android.BaseBean;

import org.json.JSONObject;

/**
 * One recent visit of the exclusive return-visit screen.
 */
public class ExclusiveReturnVisitItemBean extends BaseBean {
    private String avatar;
    private String title;
    private String time;
    /**
     * cp_value keeps its underscore both as the field name and in its getter and setter names.
     */
    private String cp_value;

    /**
     * optString gives an empty string for a missing key, so parsed fields are never null; a null
     * object instead leaves all four fields null.
     */
    public ExclusiveReturnVisitItemBean(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        setAvatar(jsonObject.optString("avatar"));
        setTitle(jsonObject.optString("title"));
        setTime(jsonObject.optString("time"));
        setCp_value(jsonObject.optString("cp_value"));
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getCp_value() {
        return cp_value;
    }

    public void setCp_value(String cp_value) {
        this.cp_value = cp_value;
    }
}
