/*
 * Holds one rank-type tab with a normal icon, a selected icon and the request parameters, all
 * parsed from JSON. getItemIcon uses the check state inherited from BaseBean to choose which icon
 * a view shows.
 */
package com.allavio.bone.index.leaderboard.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class TypeItemBean extends BaseBean {
    private ImageBean selectedIcon = new ImageBean();
    private ImageBean icon = new ImageBean();
    private TypeItemParamBean param = new TypeItemParamBean();


    /**
     * Fills the objects that already exist in place; a null json keeps them at their defaults.
     */
    public TypeItemBean parse(JSONObject json) {
        if (json != null) {
            selectedIcon.parserJson4(json.getJSONObject("selected_icon"));
            icon.parserJson4(json.getJSONObject("icon"));
            param.parse(json.getJSONObject("param"));
        }
        return this;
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

    //选中时返回选中图标，否则返回普通图标
    public ImageBean getItemIcon(){
        return isCheck()?getSelectedIcon():getIcon();
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public TypeItemParamBean getParam() {
        return param;
    }

    public void setParam(TypeItemParamBean param) {
        this.param = param;
    }

    /**
     * Ignores all three arguments and returns this unchanged.
     */
    public TypeItemBean test(String name,String rankName,String type){
        return this;
    }

}
