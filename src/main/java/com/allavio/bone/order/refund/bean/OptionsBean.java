/*
 * Holds one tab option read from JSON: parse fills tab_state, user_type, selected and the
 * inherited text through their setters, and the getters hand the values back.
 */
package com.allavio.bone.order.refund.bean;

import com.allavio.base.library.library.tablayout.bean.ItemTextBean;

import org.json.JSONObject;

public class OptionsBean extends ItemTextBean {
    private String tab_state = "";
    private String user_type = "";
    private String selected = "";

    /**
     * optString gives an empty string for a missing key, so every field stays non-null after
     * parsing; text goes into the inherited field through setText.
     */
    public void parse(JSONObject data) {
        setTab_state(data.optString("tab_state"));
        setUser_type(data.optString("user_type"));
        setSelected(data.optString("selected"));
        setText(data.optString("text"));
    }

    public String getTab_state() {
        return tab_state;
    }

    public void setTab_state(String tab_state) {
        this.tab_state = tab_state;
    }

    public String getUser_type() {
        return user_type;
    }

    public void setUser_type(String user_type) {
        this.user_type = user_type;
    }

    public String getSelected() {
        return selected;
    }

    public void setSelected(String selected) {
        this.selected = selected;
    }

    public String getText() {
        return text;
    }
}
