/*
 * Holds one friend row of a detail screen: id, avatar, nickname, closeness value, distance, gift
 * value, gender and constellation icons, extra bottom text and a jump target. The JSON constructor
 * copies every key at once. It then derives avatarBean, an ImageBean that pairs the avatar URL
 * with the row's target. Through UserAdditionalInformationView.IUserInformation, the same object
 * hands gender, constellation name and distance to that view. Both constructors pass the fixed
 * value 9 to the base constructor.
 */
package com.allavio.bone.mall.bean.detail;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.UserAdditionalInformationView;

/**
 * 骨头猎物详情， 好友列表
 */
public class BDTemplateFriendBean extends BaseTemplateBean implements UserAdditionalInformationView.IUserInformation {

    /** 用户Id */
    private String uid;
    /** 头像 */
    private String avatar;
    /** 昵称 */
    private String nickname;
    /** 亲密值 */
    private String likeNum;
    /** 距离 */
    private String distance;
    /** 赠送价值 */
    private String giftPrice;
    /** 性别  */
    private ImageBean gender;
    // 处理过后得头像相关
    private ImageBean avatarBean;
    /** 星座  */
    private String constellationName;
    /**
     * Set only together with constellationName, from the icon object inside constellation.
     */
    private ImageBean constellationIcon;
    /** 附加信息 */
    private JSONArray bottomText;
    /** 访问地址 */
    private EpetTargetBean target;

    public BDTemplateFriendBean() {
        super(9);
    }

    /**
     * objectBean must be non-null, because its getters are called with no guard. Missing string
     * keys become null.
     */
    public BDTemplateFriendBean(final JSONObject objectBean) {
        super(9);
        setUid(objectBean.getString("uid"));
        setAvatar(objectBean.getString("avatar"));
        setNickname(objectBean.getString("nickname"));
        setLikeNum(objectBean.getString("like_num"));
        setDistance(objectBean.getString("distance"));

        final JSONObject objectGender = objectBean.getJSONObject("gender");
        // A null or empty gender object leaves gender null, and sexIcon then returns null.
        if (null  != objectGender && !objectGender.isEmpty()){
            setGender(new ImageBean().parserJson4(objectGender));
        }

        final JSONObject objectConstellation = objectBean.getJSONObject("constellation");
        // Name and icon are filled only when the constellation object has content; otherwise both
        // stay null.
        if(objectConstellation!=null && !objectConstellation.isEmpty()){
            setConstellationName(objectConstellation.getString("name"));
            setConstellationIcon(new ImageBean().parserJson4(objectConstellation.getJSONObject("icon")));
        }

        setBottomText(objectBean.getJSONArray("bottom_text"));
        setGiftPrice(objectBean.getString("gift_price"));
        // target is set before avatarBean is built because the avatar image copies it. Moving this
        // line lower would give the avatar a null target.
        setTarget(new EpetTargetBean(objectBean.getJSONObject("target")));
        // avatarBean holds the avatar string as its URL plus the current target object, so a later
        // setTarget call does not update it.
        avatarBean = new ImageBean();
        avatarBean.setTarget(target);
        avatarBean.setUrl(getAvatar());
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setLikeNum(String likeNum) {
        this.likeNum = likeNum;
    }

    public void setGender(ImageBean gender) {
        this.gender = gender;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setConstellationName(String constellationName) {
        this.constellationName = constellationName;
    }

    public void setConstellationIcon(ImageBean constellationIcon) {
        this.constellationIcon = constellationIcon;
    }

    public void setBottomText(JSONArray bottomText) {
        this.bottomText = bottomText;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setAvatarBean(ImageBean avatarBean) {
        this.avatarBean = avatarBean;
    }

    public void setGiftPrice(String giftPrice) {
        this.giftPrice = giftPrice;
    }

    public String getUid() {
        return uid;
    }

    public String getLikeNum() {
        return likeNum;
    }

    public ImageBean getGender() {
        return gender;
    }

    public String getDistance() {
        return distance;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getConstellationName() {
        return constellationName;
    }

    public ImageBean getConstellationIcon() {
        return constellationIcon;
    }

    public JSONArray getBottomText() {
        return bottomText;
    }

    public String getNickname() {
        return nickname;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public ImageBean getAvatarBean() {
        return avatarBean;
    }

    public String getGiftPrice() {
        return giftPrice;
    }

    /**
     * The three interface methods return the stored fields directly, with no formatting.
     */
    @Override
    public ImageBean sexIcon() {
        return gender;
    }

    @Override
    public String constellation() {
        return constellationName;
    }

    @Override
    public String distance() {
        return distance;
    }
}
