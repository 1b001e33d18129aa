/*
 * Holds one left-menu entry parsed from JSON: a checked flag kept in the base bean, a selected and
 * an unselected icon, and the raw param object stored as received.
 */
package com.allavio.bone.index.leaderboard.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class RankLeftMenuBean extends BaseBean {
    private ImageBean selectedIcon;
    private ImageBean icon;
    private JSONObject param;

    public RankLeftMenuBean() {
        // Both icons start as empty ImageBean objects so parse can fill them in place, and the
        // getters return null only if a setter stored null.
        this.selectedIcon=new ImageBean();
        this.icon=new ImageBean();
    }

    public void parse(JSONObject jsonData){
        // A null object leaves every field, including the check flag, as it was.
        if(jsonData==null){
            return;
        }
        super.setCheck(jsonData.getBooleanValue("checked"));
        this.selectedIcon.parserJson4(jsonData.getJSONObject("selected_icon"));
        this.icon.parserJson4(jsonData.getJSONObject("icon"));
        this.param=jsonData.getJSONObject("param");
    }

    public ImageBean getSelectedIcon() {
        return selectedIcon;
    }

    public void setSelectedIcon(ImageBean selectedIcon) {
        this.selectedIcon = selectedIcon;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public JSONObject getParam() {
        return param;
    }
}
