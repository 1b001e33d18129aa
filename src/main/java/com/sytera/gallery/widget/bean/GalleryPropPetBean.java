/*
 * Holds the pet linked to an album prop: an avatar, a name and a jump target.
 * GalleryPropDetailBean builds it only when its "pet" JSON object is non-empty.
 */
package com.sytera.gallery.widget.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 相册相关的宠物信息
 */
public class GalleryPropPetBean {

    private String avatar;
    private String petName;
    private EpetTargetBean target;

    public GalleryPropPetBean() {
    }

    public GalleryPropPetBean(JSONObject jsonObject) {
        // Delegates to parse; the argument must be non-null.
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        // A missing avatar or pet_name key leaves the matching field null.
        setAvatar(jsonObject.getString("avatar"));
        setPetName(jsonObject.getString("pet_name"));
        // Unlike the optional sections in GalleryPropDetailBean, the target is always created
        // here. It is given the "target" object, or null when that key is absent.
        EpetTargetBean bean = new EpetTargetBean();
        bean.parse(jsonObject.getJSONObject("target"));
        setTarget(bean);
    }


    /**
     * 设置宠物头像
     *
     * @param avatar 宠物头像
     */
    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }


    /**
     * 设置宠物名字
     *
     * @param petName 宠物名字
     */
    public void setPetName(String petName) {
        this.petName = petName;
    }


    /**
     * 设置宠物跳转信息
     *
     * @param target 宠物跳转信息
     */
    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    /**
     * 获取宠物头像
     *
     * @return 宠物头像
     */
    public String getAvatar() {
        return avatar;
    }


    /**
     * 获取宠物名字
     *
     * @return 宠物名字
     */
    public String getPetName() {
        return petName;
    }


    /**
     * 获取宠物跳转信息
     *
     * @return 宠物跳转信息
     */
    public EpetTargetBean getTarget() {
        // Non-null after parse; null only for instances built with the no-arg constructor and
        // never set.
        return target;
    }
}
