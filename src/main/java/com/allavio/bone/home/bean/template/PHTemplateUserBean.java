/*
 * Extends the shared user bean with the header data of the user page: signature, cover, tags,
 * share content, camp, like state, jump and chat targets, and a list of icons. parse calls the
 * base parse first, then reads the extra keys and rebuilds the like bean and the targets from the
 * same JSON. The camp bean and the icon list are final and refilled in place, while the like bean
 * is replaced on every parse.
 */
package com.allavio.bone.home.bean.template;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.home.bean.HomeIconBean;
import com.allavio.bone.home.bean.HomeLikeBean;
import com.allavio.bone.home.bean.UserCampBean;
import com.allavio.mall.common.android.bean.UserBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 用户信息
 */
public class PHTemplateUserBean extends UserBean {
    public boolean isSpecialMain = false;
    /**
     * 用户签名
     */
    public String signature;
    /**
     * 当前页面主人为自己
     */
    public boolean isSelf;
    /**
     * 是否有红点
     */
    public boolean hasRedDot = false;
    /**
     * 页面需要分享的内容
     */
    public String shareObject;
    /**
     * 封面图片
     */
    public String bgPic ;
    /**
     * 标签
     */
    public JSONArray tags ;
    /**
     * 用户阵营数据
     */
    public final UserCampBean userCampBean;
    /**
     * Filled in place by parseArray; its first entry is served as sign data by getSignData.
     */
    private final List<HomeIconBean> iconBeans;
    /**
     * 点击用户的跳转
     */
    public EpetTargetBean target;
    /**
     * 聊天的跳转
     */
    public EpetTargetBean chatTarget;
    /**
     * 是否为官方账号
     */
    public boolean isOfficial;
    public HomeLikeBean likeBean;
    /**
     * The camp bean and the icon list are created once here, so parse can refill them and their
     * getters never return null.
     */
    public PHTemplateUserBean() {
        super();
        this.userCampBean = new UserCampBean();
        iconBeans = new ArrayList<>();
    }

    @Override
    public void parse(JSONObject json) {
        super.parse(json);
        // Only the integer 1 counts as a red dot; a missing key reads as 0, and 0 or any other
        // number means no dot.
        setHasRedDot(1 == json.getIntValue("red_dot"));
        setSelf(json.getBooleanValue("is_self"));
        setBgPic(json.getString("bg_pic"));
        setSignature(json.getString("signature"));
        setTags(json.getJSONArray("tags"));
        setShareObject(json.getString("share_object"));
        // The JSON key is_special_man sets isSpecialMain.
        setSpecialMain(json.getBooleanValue("is_special_man"));
        this.userCampBean.parse(json.getJSONObject("camp_info"));
        // Built after super.parse, so getUid reflects what the base parse stored; a new instance
        // replaces the old one on each parse.
        likeBean = new HomeLikeBean(getUid(), "0");
        likeBean.parse(json.getJSONObject("like_obj"));
        setTarget(new EpetTargetBean(json.getJSONObject("target")));
        // A chat target is set only for a present, non-empty chat object; otherwise chatTarget
        // keeps its previous value, which is null on a fresh bean.
        if(json.containsKey("chat")) {
            final JSONObject chatData = json.getJSONObject("chat");
            if(chatData != null && !chatData.isEmpty()) {
                setChatTarget(new EpetTargetBean(chatData.getJSONObject("target")));
            }
        }
        JSONHelper.parseArray(iconBeans, true, json.getJSONArray("icon_list"), HomeIconBean.class);
        super.clearExtendsParam();
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setHasRedDot(boolean hasRedDot) {
        this.hasRedDot = hasRedDot;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public void setSpecialMain(boolean specialMain) {
        isSpecialMain = specialMain;
    }

    public void setShareObject(String shareObject) {
        this.shareObject = shareObject;
    }

    public void setTags(JSONArray tags) {
        this.tags = tags;
    }

    /**
     * parse never reads isOfficial from JSON, so only this setter changes it.
     */
    public void setOfficial(boolean official) {
        isOfficial = official;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setChatTarget(EpetTargetBean target) {
        this.chatTarget = target;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public String getSignature() {
        return signature;
    }

    public String getBgPic() {
        return bgPic;
    }

    public boolean isSpecialMain() {
        return isSpecialMain;
    }

    public JSONArray getTags() {
        return tags;
    }

    public UserCampBean getUserCampBean() {
        return userCampBean;
    }

    public List<HomeIconBean> getIconBeans() {
        return iconBeans;
    }

    /**
     * Returns null when the icon list is empty, else its first icon.
     */
    public HomeIconBean getSignData() {
        return iconBeans.isEmpty() ? null : iconBeans.get(0);
    }

    public String getShareObject() {
        return shareObject;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public EpetTargetBean getChatTarget() {
        return chatTarget;
    }

    public boolean isOfficial() {
        return isOfficial;
    }

    public boolean isHasRedDot() {
        return hasRedDot;
    }

    public HomeLikeBean getLikeBean() {
        return likeBean;
    }
}
