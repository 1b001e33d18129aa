/*
 * Holds one status bar of the feeder screen. parse fills only the display text, tip text and
 * photo. FeederBean then assigns the key, the work mode and the network flag by list position, and
 * both button checks depend on those values, so the checks return false until that has happened.
 */
package com.allavio.bone.device.feed.bean.main;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * 独立出喂食器的控制条的数据类
 *
 */
public class FeederBarBean implements JSONHelper.IData {
    private String key;
    private String workMode;
    private boolean showDistNetwork;
    private String showText;
    private String tipText;
    private ImageBean photo;

    @Override
    public void parse(JSONObject jsonObject) {
        if(JSONHelper.isEmpty(jsonObject)){
            return;
        }
        setShowText(jsonObject.getString("show_text"));
        setTipText(jsonObject.getString("tip_text"));
        setPhoto(new ImageBean().parserJson4(jsonObject.getJSONObject("photo")));
    }


    /**
     * 是否显示长续航按钮
     *  Key为电量情况，且当前设备正在使用长续航
     */
    public boolean showLongLifeButton(){
        // The constant-first equals makes a null key or work mode return false. For example, key
        // feeder_battery with work mode "3" returns true, and any other mode returns false.
        return "feeder_battery".equals(getKey())&&"3".equals(getWorkMode());
    }

    /**
     * 是否显示配网按钮
     * 如果设备有需要配网的提示，且当前的状态是网络不好
     */
    public boolean isShowDistNetwork(){
        // Both parts must hold, so the flag copied from the device detail counts only for the bar
        // keyed feeder_net_status.
        return showDistNetwork&&"feeder_net_status".equals(getKey());
    }

    public void setKey(String key) {
        this.key = key;
    }

    public void setWorkMode(String workMode) {
        this.workMode = workMode;
    }

    public void setShowDistNetwork(boolean showDistNetwork) {
        this.showDistNetwork = showDistNetwork;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setPhoto(ImageBean photo) {
        this.photo = photo;
    }

    public String getKey() {
        return key;
    }

    public String getWorkMode() {
        return workMode;
    }

    public String getShowText() {
        return showText;
    }

    public String getTipText() {
        return tipText;
    }

    public ImageBean getPhoto() {
        return photo;
    }
}
