/*
 * Builds one collection record entirely in the constructor from a fastjson object. It copies six
 * string fields and wraps the avatar and target sub-objects in their own beans. There is no no-arg
 * constructor, so every instance goes through this parsing path, and the setters only adjust
 * fields afterwards. Amounts are kept as text, so any sum or comparison needs the caller to
 * convert them.
 */
package com.allavio.activity.dung.bean.rank;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 收取便便的记录数据
 */
public class ManurePickItemBean {
    /**
     * 收取便便的时间
     */
    private String pickTime;
    /**
     * uid
     */
    private String pickUid;
    /**
     * 昵称
     */
    private String nickname;
    /**
     * 此次添加的便便数量
     */
    private String pickManureValue;
    /**
     * 此次收取便便的文案
     */
    private String pickManureText;
    /**
     * 总共添加了多少便便
     */
    private String totalManureValue;
    /**
     * 用户头像信息
     */
    private ImageBean avatar;
    /**
     * 点击后的跳转目标
     */
    private EpetTargetBean target;

    /**
     * A null object skips all parsing and leaves every field null, including avatar and target.
     * Absent string keys also give null, since getString returns null for them.
     */
    public ManurePickItemBean(JSONObject jsonObject){
        if(jsonObject != null){
            setPickTime(jsonObject.getString("pick_time"));
            setPickUid(jsonObject.getString("pick_uid"));
            setNickname(jsonObject.getString("nickname"));
            setPickManureValue(jsonObject.getString("pick_manure_value"));
            setPickManureText(jsonObject.getString("pick_manure_text"));
            setTotalManureValue(jsonObject.getString("total_manure_value"));
            // The stored avatar is whatever parserJson4 returns for the avatar sub-object, which
            // is passed on even when it is absent.
            setAvatar(new ImageBean().parserJson4(jsonObject.getJSONObject("avatar")));
            // The target bean is always built for a non-null record, unlike in HungRankRewardBean,
            // which skips an empty target.
            setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
        }
    }

    public void setPickTime(String pickTime) {
        this.pickTime = pickTime;
    }

    public void setPickUid(String pickUid) {
        this.pickUid = pickUid;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setPickManureValue(String pickManureValue) {
        this.pickManureValue = pickManureValue;
    }

    public void setTotalManureValue(String totalManureValue) {
        this.totalManureValue = totalManureValue;
    }

    public void setPickManureText(String pickManureText) {
        this.pickManureText = pickManureText;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getPickTime() {
        return pickTime;
    }

    public String getPickUid() {
        return pickUid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPickManureText() {
        return pickManureText;
    }

    public String getPickManureValue() {
        return pickManureValue;
    }

    public String getTotalManureValue() {
        return totalManureValue;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
