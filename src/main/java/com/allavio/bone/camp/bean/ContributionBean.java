/*
 * Decodes one contribution entry from JSON: time text, nickname, avatar image, text, reward number
 * text with its color, and a jump target. The constructor creates empty avatar and target beans
 * first. resolveData then fills them in place along with the string fields, so even a null object
 * leaves avatar and target non-null.
 */
package com.allavio.bone.camp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class ContributionBean extends BaseBean {
    //时间文字
    private String timeText;
    //昵称
    private String nickName;
    //头像
    private ImageBean avatar;
    //文案
    private String text;
    //奖励数
    private String numText;
    /**
     * Color used for numText, read from num_text_color.
     */
    private String numTextColor;
    //跳转地址
    private EpetTargetBean target;

    public ContributionBean(JSONObject object) {
        this.avatar = new ImageBean();
        this.target = new EpetTargetBean();
        resolveData(object);
    }

    /**
     * Can be called again to refresh the entry. Strings are overwritten with whatever getString
     * returns, which is null for missing keys. Avatar and target are the same objects parsed again
     * rather than replaced, so references a caller already holds see the new data.
     */
    public void resolveData(JSONObject jsonObject) {
        if (jsonObject != null) {
            setTimeText(jsonObject.getString("time_text"));
            setNickName(jsonObject.getString("nick_name"));
            setText(jsonObject.getString("text"));
            setNumText(jsonObject.getString("num_text"));
            this.avatar.parserJson4(jsonObject.getJSONObject("avatar"));
            this.target.parse(jsonObject.getJSONObject("target"));
            this.setNumTextColor(jsonObject.getString("num_text_color"));
        }
    }

    public String getTimeText() {
        return timeText;
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getNumText() {
        return numText;
    }

    public void setNumText(String numText) {
        this.numText = numText;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getNumTextColor() {
        return numTextColor;
    }

    public void setNumTextColor(String numTextColor) {
        this.numTextColor = numTextColor;
    }
}
