/*
 * Holds one log row: user name, avatar, star icon, luck value, action name, paid amount, time hint
 * and a payment description array. The JSON constructor passes the fixed value 6 to the base
 * constructor and then runs parse, which copies each key through the setters.
 */
package com.allavio.bone.mall.bean.detail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class BDTemplateLogBean extends BaseTemplateBean {
    /** 图标  */
    private ImageBean starImg;
    /** 幸运值  */
    private String luckValue;
    /** 用户名  */
    private String userName;
    /** 操作名称  */
    private String actionName;
    /** 支付数量  */
    private String payNum;
    /** 时间提示  */
    private String timeTip;
    /** 头像 */
    private ImageBean avatar;
    /** 支付提示 */
    private JSONArray payDescription;

    /**
     * A null object is accepted here because parse checks for it, and all fields then stay null.
     */
    public BDTemplateLogBean(final JSONObject objectBean) {
        super(6);
        parse(objectBean);
    }

    /**
     * Each call builds new ImageBean objects for star_img and avatar through parserJson4,
     * replacing earlier images. pay_description is kept as the raw JSONArray and is not turned
     * into beans, and missing string keys become null.
     */
    public void parse(JSONObject objectBean){
        if(objectBean!=null){
            setUserName(objectBean.getString("user_name"));
            setLuckValue(objectBean.getString("luck_value"));
            setActionName(objectBean.getString("action_name"));
            setPayNum(objectBean.getString("pay_num"));
            setTimeTip(objectBean.getString("time_tip"));
            setStarImg(new ImageBean().parserJson4(objectBean.getJSONObject("star_img")));
            setAvatar(new ImageBean().parserJson4(objectBean.getJSONObject("avatar")));
            setPayDescription(objectBean.getJSONArray("pay_description"));
        }
    }

    public void setStarImg(ImageBean starImg) {
        this.starImg = starImg;
    }

    public void setLuckValue(String luckValue) {
        this.luckValue = luckValue;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setPayNum(String payNum) {
        this.payNum = payNum;
    }

    public void setTimeTip(String timeTip) {
        this.timeTip = timeTip;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setPayDescription(JSONArray payDescription) {
        this.payDescription = payDescription;
    }

    public ImageBean getStarImg() {
        return starImg;
    }

    public String getLuckValue() {
        return luckValue;
    }

    public String getUserName() {
        return userName;
    }

    public String getActionName() {
        return actionName;
    }

    public String getPayNum() {
        return payNum;
    }

    public String getTimeTip() {
        return timeTip;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public JSONArray getPayDescription() {
        return payDescription;
    }
}
