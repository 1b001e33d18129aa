/*
 * Holds one entry of the settings menu (name, navigation target, icon and tip) and passes 1 to the
 * BaseBean constructor so SettingMenuAdapter binds it with its type-1 layout. The target and icon
 * setters take raw JSONObjects and convert them on the spot, so the getters hand back the
 * converted EpetTargetBean and ImageBean.
 */
package com.allavio.mall.personal.setting.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class SettingDialogBean extends BaseBean {
    private String name;
    private EpetTargetBean target;
    private ImageBean icon;
    private TipBean tip;

    public SettingDialogBean() {
        super(1);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(JSONObject target) {
        this.target = new EpetTargetBean(target);
    }

    public void setIcon(JSONObject icon) {
        this.icon = new ImageBean().parserJson4(icon);
    }

    public void setTip(TipBean tip) {
        this.tip = tip;
    }

    public String getName() {
        return name;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public TipBean getTip() {
        return tip;
    }
}
