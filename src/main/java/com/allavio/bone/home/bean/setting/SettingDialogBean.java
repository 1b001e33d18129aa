/*
 * Holds one ordinary row of the settings dialog: a name, a jump target, an icon and a tip. The
 * target and icon setters take raw JSON and build the EpetTargetBean and ImageBean themselves, so
 * the getters hand back parsed objects.
 */
package com.allavio.bone.home.bean.setting;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 设置-dialog-普通显示项数据
 */
public class SettingDialogBean extends BaseBean {
    private String name;
    private EpetTargetBean target;
    private ImageBean icon;
    private SettingTipBean tip;

    /**
     * Passes 1 to BaseBean, where the divider row passes 0.
     */
    public SettingDialogBean() {
        super(1);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTarget(JSONObject target) {
        this.target = new EpetTargetBean(target);
    }

    public void setIcon(JSONObject iconJson) {
        this.icon = new ImageBean().parserJson4(iconJson);
    }

    public void setTip(SettingTipBean tip) {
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

    public SettingTipBean getTip() {
        return tip;
    }
}
