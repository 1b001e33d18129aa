/*
 * Represents one prop slot whose view type separates empty slots (0) from filled ones (1). The
 * no-argument constructor makes an empty slot, and the JSON constructor makes a filled one. reset
 * empties a slot, and copyValue makes it mirror another slot, so an instance can be reused in
 * place. isSelf is set separately, and reset, copyValue and parse never touch it.
 */
package com.allavio.bone.home.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class HomeUserPropBean extends BaseBean {
    private boolean isSelf;

    public String icon;
    public String propName;
    public EpetTargetBean target;

    public HomeUserPropBean(){
        super(0);
    }
    public HomeUserPropBean(final JSONObject json){
        super(1);
        parse(json);
    }

    public void reset(){
        super.setViewType(0);
        this.icon = "";
        this.propName = "";
        this.target = null;
    }

    public void copyValue(final HomeUserPropBean propBean){
        // The view type is copied along with the fields, so copying from an empty slot makes this
        // one empty too. The target reference is shared rather than duplicated.
        super.setViewType(propBean.getItemType());
        this.icon = propBean.icon;
        this.propName = propBean.propName;
        this.target = propBean.target;
    }

    public void parse(final JSONObject object){
        if(null == object){
            return;
        }
        this.icon = object.getString("icon");
        this.propName = object.getString("prop_name");
        // A target object is always created here, even when the "target" key is missing.
        this.target = new EpetTargetBean(object.getJSONObject("target"));
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public String getIcon() {
        return icon;
    }

    public String getPropName() {
        return propName;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
