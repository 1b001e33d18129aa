/*
 * Holds one fertilizer log row, filled through the JSONHelper.IData parse method: time text,
 * number text and its color, nickname, message text, an avatar image and a jump target. The
 * no-argument constructor leaves every field null, so the getters return null until parse or the
 * setters run.
 */
package com.allavio.bone.camp.bean.fertilizer;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CampFertilizerLogBean  implements JSONHelper.IData{
    private String timeText;
    private String numTextColor;
    private String nickName;
    private ImageBean avatar;
    private String text;
    private String numText;
    private EpetTargetBean target;

    public CampFertilizerLogBean() {
    }

    /**
     * Skips the whole object when JSONHelper.isEmpty reports it empty, leaving previous values in
     * place. The string fields go through setters, while avatar and target are assigned directly.
     * The avatar takes the return value of parserJson4 on a fresh ImageBean. The target always
     * gets a new EpetTargetBean, even when the "target" key is absent and fastjson's getJSONObject
     * yields null.
     */
    @Override
    public void parse(JSONObject jsonObject) {
        if(JSONHelper.isEmpty(jsonObject)){
            return;
        }
        setTimeText(jsonObject.getString("time_text"));
        setNumTextColor(jsonObject.getString("num_text_color"));
        setNickName(jsonObject.getString("nick_name"));
        setText(jsonObject.getString("text"));
        setNumText(jsonObject.getString("num_text"));
        this.avatar = new ImageBean().parserJson4(jsonObject.getJSONObject("avatar"));
        this.target = new EpetTargetBean(jsonObject.getJSONObject("target"));
    }

    public void setTimeText(String timeText) {
        this.timeText = timeText;
    }

    public void setNumTextColor(String numTextColor) {
        this.numTextColor = numTextColor;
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

    public String getNumTextColor() {
        return numTextColor;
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
