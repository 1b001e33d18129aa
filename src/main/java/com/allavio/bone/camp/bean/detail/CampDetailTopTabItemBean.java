/*
 * Models one top tab entry. The JSON constructor sets the red-dot flag, derives the message count
 * from it, reads the checked state and parses a help jump target. The icon drawable is set only
 * through its setter. The no-argument constructor leaves every field at its default for callers to
 * fill through the setters.
 */
package com.allavio.bone.camp.bean.detail;

import android.graphics.drawable.Drawable;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CampDetailTopTabItemBean {
    /**
     * 选中的状态
     */
    private boolean isChecked;
    /**
     * 图片
     */
    private Drawable iconDrawable;
    /**
     * 消息数量
     */
    private String messageNum;
    /**
     * 是否显示红点
     */
    private boolean hasRedDot;
    /**
     * 跳转到帮助的跳转数据
     */
    private EpetTargetBean helpTarget;

    public CampDetailTopTabItemBean(){

    }
    /**
     * The red-dot flag must be set before messageNum, because messageNum is derived from it:
     * has_red_dot true gives "1", and false or a missing key gives the empty string, since
     * fastjson's getBooleanValue returns false for an absent key.
     */
    public CampDetailTopTabItemBean(JSONObject jsonObject) {
        setHasRedDot(jsonObject.getBooleanValue("has_red_dot"));
        setMessageNum(isHasRedDot() ?"1" : "");
        setChecked(jsonObject.getBooleanValue("checked"));
        // The help target is created empty and then filled by parse with the "help_target" object,
        // which is null when that key is absent.
        EpetTargetBean epetTargetBean = new EpetTargetBean();
        epetTargetBean.parse(jsonObject.getJSONObject("help_target"));
        setHelpTarget(epetTargetBean);
    }

    public void setIconDrawable(Drawable iconDrawable) {
        this.iconDrawable = iconDrawable;
    }

    public void setMessageNum(String messageNum) {
        this.messageNum = messageNum;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setHasRedDot(boolean hasRedDot) {
        this.hasRedDot = hasRedDot;
    }

    public void setHelpTarget(EpetTargetBean helpTarget) {
        this.helpTarget = helpTarget;
    }

    public Drawable getIconDrawable() {
        return iconDrawable;
    }

    public String getMessageNum() {
        return messageNum;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public boolean isHasRedDot() {
        return hasRedDot;
    }

    public EpetTargetBean getHelpTarget() {
        return helpTarget;
    }
}
