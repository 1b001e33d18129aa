/*
 * Models one sub-filter tab parsed from JSON and exposes it to ZLTabView through the tab entity
 * interface, where the title is the tab text and the sub title serves as its tip. The checked flag
 * lives in the base bean, and param is kept as the raw object from the "param" key.
 */
package com.allavio.bone.index.leaderboard.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.ZLTabView;

public class TabWeekItemBean extends BaseBean implements ZLTabView.ZLTabEntity {
    private String title;
    private String subTitle;
    private JSONObject param;

    public TabWeekItemBean() {
    }

    /**
     * Sets title and sub title directly without JSON and returns this, so the call can chain onto
     * the constructor.
     */
    public TabWeekItemBean test(String title, String subTitle, int resId) {
        this.title = title;
        this.subTitle = subTitle;
        return this;
    }

    public void parse(JSONObject jsonData){
        if(jsonData==null){
            return;
        }
        this.setTitle(jsonData.getString("title"));
        this.setSubTitle(jsonData.getString("sub_title"));
        // A missing "checked" key reads as false.
        this.setCheck(jsonData.getBooleanValue("checked"));
        this.setParam(jsonData.getJSONObject("param"));
    }

    @Override
    public String getTitle() {
        return title;
    }

    @Override
    public String getTip() {
        return subTitle;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public JSONObject getParam() {
        return param;
    }

    public void setParam(JSONObject param) {
        this.param = param;
    }
}
