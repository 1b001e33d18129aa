/*
 * One row of the recycle record list, built from a JSON object by the constructor calling parse.
 * It carries display text (time, nick name, message and number text with its color), two images
 * (the number icon and the avatar) and an EpetTargetBean. RecycleBinRecordFragment calls go on
 * that target when the row is clicked. A null object leaves every field null.
 */
package com.allavio.recycle.in.bean.home;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class RIHRecordBean extends BaseBean {
    private String timeText;
    private ImageBean numIcon;
    /**
     * Filled from the "num_text_color" key, not a key matching the field name, and kept as the raw
     * string.
     */
    private String numberTextColor;
    private String nickName;
    private ImageBean avatar;
    private String text;
    private String numText;
    private EpetTargetBean target;

    public RIHRecordBean(JSONObject jsonObject) {
        parse(jsonObject);
    }
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // Each field is read by its own key, and any absent key leaves the matching string null.
        setTimeText(jsonObject.getString("time_text"));
        setNumIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("num_icon")));
        setNumberTextColor(jsonObject.getString("num_text_color"));
        setNickName(jsonObject.getString("nick_name"));
        setAvatar(new ImageBean().parserJson4(jsonObject.getJSONObject("avatar")));
        setText(jsonObject.getString("text"));
        setNumText(jsonObject.getString("num_text"));
        // A new EpetTargetBean is built whenever parse gets past the null check, even if "target"
        // is absent and getJSONObject passes null into it. So target is null only when the input
        // object itself was null.
        setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public void setNumIcon(ImageBean numIcon) {
        this.numIcon = numIcon;
    }

    public void setNumberTextColor(String numberTextColor) {
        this.numberTextColor = numberTextColor;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setNumText(String numText) {
        this.numText = numText;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getTimeText() {
        return timeText;
    }

    public ImageBean getNumIcon() {
        return numIcon;
    }

    public String getNumberTextColor() {
        return numberTextColor;
    }

    public String getNickName() {
        return nickName;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getText() {
        return text;
    }

    public String getNumText() {
        return numText;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
