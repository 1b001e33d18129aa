/*
 * Parses one visitor entry from a fastjson JSONObject for FollowSeenListAdapter. It holds the
 * avatar, nickname, tip and bottom texts, new-visit count, anonymity flag, route target and pet
 * info. Gender, constellation and distance are exposed through IUserInformation for
 * UserAdditionalInformationView. The constructor does all parsing, and getLastVisitNum formats the
 * stored raw count each time it is read.
 */
package com.allavio.bone.follow.ui.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.common.widget.UserAdditionalInformationView;

public class FollowSeenItemBean extends BaseBean implements UserAdditionalInformationView.IUserInformation {
    // 用户的id
    private String uid = "";
    // 昵称
    private String nickName = "";
    // 图片
    private ImageBean avatar;
    /**
     * Shown as the row's tip text. It starts as "" but becomes null if right_text is missing from
     * the JSON.
     */
    private String rightText = "";
    /**
     * Bottom text that precedes the visit count. It has no default, so it stays null when the
     * constructor gets a null object.
     */
    private String rightTextBottom;
    // 性别
    private ImageBean gender;
    // 距离
    private String distance;
    // 星座文案
    private String constellation;
    // 星座的图标
    private ImageBean constellationIcon;
    //target
    private EpetTargetBean target = new EpetTargetBean();
    //宠物类型名称
    private String petTypeName = "";
    //最近浏览数
    private String lastVisitNum = "";
    //pt_name
    private String ptName = "";

    //是否匿名
    private boolean isAnonymous;

    /**
     * A null object skips parsing and leaves the defaults: "" for the id, name, tip, count and pet
     * fields, false for isAnonymous, and an empty target.
     */
    public FollowSeenItemBean(JSONObject jsonObject) {
        super();
        if (jsonObject != null) {
            setUid(jsonObject.getString("uid"));
            setNickName(jsonObject.getString("nickname"));
            // 头像
            setAvatar(new ImageBean().parserJson4(jsonObject.getJSONObject("avatar")));
            // 性别
            setGender(new ImageBean().parserJson4(jsonObject.getJSONObject("gender")));
            // 距离
            setDistance(jsonObject.getString("distance"));
            // 星座
            JSONObject constellationObj = jsonObject.getJSONObject("constellation");
            // If the constellation object is absent, both constellation and its icon stay null.
            if (constellationObj != null) {
                setConstellation(constellationObj.getString("name"));
                setConstellationIcon(new ImageBean().parserJson4(constellationObj.getJSONObject("icon")));
            }

            // 副标题文案
            rightText = jsonObject.getString("right_text");
            // Read without a fallback; a missing key leaves it null.
            rightTextBottom = jsonObject.getString("right_text_bottom");

            // Stored raw, for example "5"; the "(+5)" form is produced only in getLastVisitNum.
            lastVisitNum = jsonObject.getString("last_visit_num");

            // getBooleanValue gives false when is_anonymous is absent, so visitors are named
            // unless the server says otherwise.
            isAnonymous = jsonObject.getBooleanValue("is_anonymous");

            // 跳转路由
            target.parse(jsonObject.getJSONObject("target"));

            // 宠物信息
            final JSONObject jsonObjectPet = jsonObject.getJSONObject("pet");
            // If the pet object is absent, both pet fields stay "". Inside it, a missing key sets
            // its field to null.
            if (jsonObjectPet != null) {
                petTypeName = jsonObjectPet.getString("ptype_name");
                ptName = jsonObjectPet.getString("pt_name");
            }
        }
    }

    /**
     * Part of IUserInformation; the gender image doubles as the sex icon.
     */
    @Override
    public ImageBean sexIcon() {
        return gender;
    }

    @Override
    public String constellation() {
        return constellation;
    }

    @Override
    public String distance() {
        return distance;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setGender(ImageBean gender) {
        this.gender = gender;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public void setConstellationIcon(ImageBean constellationIcon) {
        this.constellationIcon = constellationIcon;
    }

    public void setRightText(String rightText) {
        this.rightText = rightText;
    }

    public void setRightTextBottom(String rightTextBottom) {
        this.rightTextBottom = rightTextBottom;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setPetTypeName(String petTypeName) {
        this.petTypeName = petTypeName;
    }

    public String getUid() {
        return uid;
    }

    public String getNickName() {
        return nickName;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getRightText() {
        return rightText;
    }

    public String getRightTextBottom() {
        return rightTextBottom;
    }

    public ImageBean getGender() {
        return gender;
    }

    public String getDistance() {
        return distance;
    }

    public String getConstellation() {
        return constellation;
    }

    public ImageBean getConstellationIcon() {
        return constellationIcon;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public String getPetTypeName() {
        return petTypeName;
    }

    public String getPtName() {
        return ptName;
    }

    /**
     * Stores the value as given; a null here replaces the "" default.
     */
    public void setPtName(String pt_name) {
        this.ptName = pt_name;
    }

    /**
     * A non-empty raw count is wrapped for display, so "5" becomes "(+5)". Null or "" is returned
     * unchanged, which loadLastVisit treats as having no count. The field itself is never
     * modified, so repeated calls return the same "(+5)".
     */
    public String getLastVisitNum() {
        if (!TextUtils.isEmpty(lastVisitNum)) {
            return String.format("(+%s)", lastVisitNum);
        }
        return lastVisitNum;
    }

    /**
     * Pass the raw count, because wrapping happens on read: storing "(+5)" would display "(++5)".
     */
    public void setLastVisitNum(String lastVisitNum) {
        this.lastVisitNum = lastVisitNum;
    }

    /**
     * Chooses the blurred, cross-faded avatar style in FollowSeenListAdapter.
     */
    public boolean isAnonymous() {
        return isAnonymous;
    }

    public void setAnonymous(boolean anonymous) {
        isAnonymous = anonymous;
    }
}
