/*
 * Holds the user header of the personal page: UserBean data plus background, share state, visitor
 * and fan statistics, a shop bean and the user's pets. parse fills all of these except the shop,
 * which only parseShop fills. While building each pet, parse copies this object's isShare, isSelf,
 * official, moreTip and followed values into it. official and moreTip are never read in parse, so
 * they must be set through their setters before parse, or every pet gets false for them.
 */
package com.allavio.mall.personal.personal.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.UserBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;

/**
 * 我的-顶部用户内容
 */
public class PersonMainTopBean extends UserBean {

    private String bgPic;//顶部背景图片

    private boolean hasAvatar;//是否设置过头像

    private boolean isSelf;//是否是自己

    private EpetTargetBean target;//跳转

    private boolean isShare;//是否是分享

    private String shareDesc;//分享描述


    /**
     * Int flag; a value of 1 becomes true on each pet and any other value becomes false.
     */
    private int official;//是否是官方

    /**
     * Same 1-means-true rule as official when copied into each pet.
     */
    private int moreTip;//是否显示多只宠物提示


    public void setOfficial(int official) {
        this.official = official;
    }

    public void setMoreTip(int moreTip) {
        this.moreTip = moreTip;
    }

    public void setBgPic(String bgPic) {
        this.bgPic = bgPic;
    }

    public void setHasAvatar(boolean hasAvatar) {
        this.hasAvatar = hasAvatar;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setShare(boolean share) {
        isShare = share;
    }

    public void setShareDesc(String shareDesc) {
        this.shareDesc = shareDesc;
    }

    /**
     * Fills the shop bean in place; parse never touches it, so shop data needs this separate call.
     */
    public void parseShop(JSONObject jsonObject) {
        shopBean.parse(jsonObject);
    }

    public int getOfficial() {
        return official;
    }

    public int getMoreTip() {
        return moreTip;
    }

    public String getBgPic() {
        return bgPic;
    }

    public boolean isHasAvatar() {
        return hasAvatar;
    }

    public boolean isSelf() {
        return isSelf;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public boolean isShare() {
        return isShare;
    }

    public String getShareDesc() {
        return shareDesc;
    }


    /**
     * Final and created once; parse refills these objects in place, so references returned by the
     * getters stay current across parses.
     */
    private final PersonMainVisitFansBean visitData = new PersonMainVisitFansBean();//访客统计数据
    private final PersonMainVisitFansBean fansData = new PersonMainVisitFansBean();//粉丝统计数据


    private final PersonalMainShopBean shopBean = new PersonalMainShopBean();

    /**
     * Final list, cleared and refilled by each parse, so a list obtained earlier reflects the
     * latest pets.
     */
    private final ArrayList<PersonMainPetBean> myPets = new ArrayList<>();//宠物

    public PersonMainVisitFansBean getVisitData() {
        return visitData;
    }

    public PersonMainVisitFansBean getFansData() {
        return fansData;
    }

    public ArrayList<PersonMainPetBean> getMyPets() {
        return myPets;
    }

    public PersonalMainShopBean getShopBean() {
        return shopBean;
    }

    @Override
    public void parse(JSONObject json) {
        // Without "uid" the method returns before changing anything, so pets and flags from an
        // earlier parse are kept.
        if (json == null || !json.containsKey("uid")) {
            return;
        }
        super.parse(json);

        setBgPic(json.getString("bg_pic"));
        // A missing or null "has_avatar", "is_self" or "is_share" is read as false by
        // fastjson getBooleanValue.
        setHasAvatar(json.getBooleanValue("has_avatar"));
        setSelf(json.getBooleanValue("is_self"));
        setShare(json.getBooleanValue("is_share"));
        setShareDesc(json.getString("share_desc"));
        setTarget(new EpetTargetBean(json.getJSONObject("target")));

        // Both statistics objects are parsed in place from their nested objects.
        visitData.parse(json.getJSONObject("visit_data"));
        fansData.parse(json.getJSONObject("fans_data"));

        // Cleared first so that parsing again replaces the pets instead of appending to them.
        myPets.clear();
        JSONArray petArray = json.getJSONArray("mypets");
        // An absent "mypets" array counts as size 0 and leaves the list empty.
        int petsSize = (petArray == null) ? (0) : (petArray.size());
        if (petsSize > 0) {
            for (int i = 0; i < petsSize; i++) {
                PersonMainPetBean petBean = new PersonMainPetBean(petArray.getJSONObject(i));
                // isShare and isSelf were set earlier in this same parse, so each pet gets the
                // values just read.
                petBean.setShare(isShare);
                petBean.setSelf(isSelf);
                petBean.setOfficial(official == 1);
                petBean.setMoreTip(moreTip == 1);
                petBean.setFollowed(getFollowed());
                myPets.add(petBean);
            }
        }
    }

    /**
     * Returns null when there are no pets, for example after a parse whose "mypets" was absent or
     * empty.
     */
    public PersonMainPetBean getFirstPet() {
        if (myPets == null || myPets.isEmpty()) {
            return null;
        }
        return myPets.get(0);
    }
}
