/*
 * Holds one incubator slot card, built from JSON in its constructor: number, position background
 * image, id text color, buttons, a position content array, egg image, avatar text and an optional
 * click target. getAvatarColor substitutes white when no color is set, and the other getters
 * return the stored values as they are.
 */
package com.allavio.bone.camp.bean.incubator;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

public class IncubatorItemEggBean extends BaseBean {
    /**
     * 编号
     */
    private String num;
    /**
     * id前面的背景图
     */
    private ImageBean positionImg;
    /**
     * id文字的颜色
     */
    private String avatarColor;
    /**
     * 按钮数据
     */
    private List<ButtonBean> buttons;
    /**
     * "position_content":["孵化位","<font color='#49A87C'>成长中</font>"]
     */
    private JSONArray positionContent;
    /**
     * 蛋的图片
     */
    private ImageBean eggImg;
    /**
     * 头像
     */
    private String avatar;
    /**
     * 点击跳转
     */
    private EpetTargetBean target;

    /**
     * A null jsonObject throws NullPointerException at the first read. positionImg is parsed in
     * place on a new ImageBean, whereas eggImg stores what parserJson4 returns.
     */
    public IncubatorItemEggBean(JSONObject jsonObject) {
        setNum(jsonObject.getString("num"));
        positionImg = new ImageBean();
        positionImg.parserJson4(jsonObject.getJSONObject("position_img"));
        setAvatarColor(jsonObject.getString("avatar_color"));
        // Buttons come from JSONHelper.parseButtonBeans. The field is typed as List, but
        // setButtons accepts only an ArrayList.
        buttons = JSONHelper.parseButtonBeans(jsonObject.getJSONArray("buttons"));
        // Stored as the raw JSON array without parsing, so any HTML font markup in its strings, as
        // in the field's example, reaches the caller unchanged.
        setPositionContent(jsonObject.getJSONArray("position_content"));
        setEggImg(new ImageBean().parserJson4(jsonObject.getJSONObject("egg_img")));
        setAvatar(jsonObject.getString("avatar"));
        // The target is set only when the key exists, so getTarget returns null when it is
        // missing. A key present with a null value still yields a new EpetTargetBean built from
        // null.
        if(jsonObject.containsKey("target")){
            setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
        }
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPositionImg(ImageBean positionImg) {
        this.positionImg = positionImg;
    }

    public void setAvatarColor(String avatarColor) {
        this.avatarColor = avatarColor;
    }

    public void setButtons(ArrayList<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    public void setPositionContent(JSONArray positionContent) {
        this.positionContent = positionContent;
    }

    public void setEggImg(ImageBean eggImg) {
        this.eggImg = eggImg;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public ImageBean getPositionImg() {
        return positionImg;
    }

    public String getAvatarColor() {
        // A null or empty color falls back to white. For example, a missing avatar_color returns
        // "#FFFFFF", while "#49A87C" returns itself.
        return TextUtils.isEmpty(avatarColor) ? "#FFFFFF" : avatarColor;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }

    public JSONArray getPositionContent() {
        return positionContent;
    }

    public ImageBean getEggImg() {
        return eggImg;
    }

    public String getAvatar() {
        return avatar;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
