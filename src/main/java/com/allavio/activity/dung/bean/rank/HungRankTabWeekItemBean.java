/*
 * Represents one week-level sub-filter entry for the ZLTabView tab widget. parse reads the title,
 * sub-title, checked flag and param from a fastjson object and returns this for chaining.
 */
package com.allavio.activity.dung.bean.rank;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.widget.ZLTabView;

public class HungRankTabWeekItemBean extends BaseBean implements ZLTabView.ZLTabEntity {
    private String title;
    private String subTitle;
    private JSONObject param;
    /**
     * Sets only the title and subtitle. resid is ignored, and the checked flag and param stay
     * untouched.
     */
    public HungRankTabWeekItemBean test(String title,String subtitle,int resid){
        this.title = title;
        this.subTitle = subtitle;
        return this;
    }

    public HungRankTabWeekItemBean parse(JSONObject data) {
        if(data != null){
            this.setTitle(data.getString("title"));
            this.setSubTitle(data.getString("sub_title"));
            // Only "1" marks the entry checked, and HungRankTabItemBean reads this flag to pick
            // phaseIndex.
            this.setCheck("1".equals(data.getString("checked")));
            this.setParam(data.getJSONObject("param"));
        }
        return this;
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
