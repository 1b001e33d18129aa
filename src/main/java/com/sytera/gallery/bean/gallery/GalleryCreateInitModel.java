/*
 * Holds the choices gathered on the album-creation screen: a name kept in an always-present
 * message bean, plus privacy, type and pet option beans that the caller supplies through setters.
 * The select methods pass a chosen index to whichever option bean has been set, and checkHasNull
 * reports whether the form is still incomplete. The option beans must be set before selecting, or
 * a selection is silently dropped.
 */
package com.sytera.gallery.bean.gallery;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;

public class GalleryCreateInitModel {
    //相册名称
    private final GalleryMessageBean messageBean = new GalleryMessageBean();
    //相册权限的集合
    private GalleryPrivacyBean privacyBean;
    //相册类型的集合
    private GalleryTypeBean typeBean;
    //宠物的集合
    private GalleryPetBean petBean;
    public void setGalleryName(String galleryName){
        messageBean.setTitle(galleryName);
    }

    /**
     * Returns true as soon as one part is missing: an empty or null title, or any of the three
     * option beans not yet set.
     */
    public boolean checkHasNull() {
        if(TextUtils.isEmpty(messageBean.getTitle())){
            return true;
        }
        if(privacyBean == null){
            return true;
        }
        if(typeBean == null){
            return true;
        }
        return petBean == null;
    }

    /**
     * Does nothing if no privacy bean has been set yet; the same pattern holds for selectType and
     * selectPet.
     */
    public void selectPermission(int which) {
        if(privacyBean != null){
            privacyBean.select(which);

        }
    }

    public void selectType(int which) {
        if(typeBean != null){
            typeBean.select(which);
        }
    }

    public void selectPet(int which) {
        if(petBean != null){
            petBean.select(which);
        }
    }

    public void setPrivacyBean(GalleryPrivacyBean privacyBean) {
        this.privacyBean = privacyBean;
    }

    public void setTypeBean(GalleryTypeBean typeBean) {
        this.typeBean = typeBean;
    }

    public void setPetBean(GalleryPetBean petBean) {
        this.petBean = petBean;
    }

    /**
     * Parses into the existing message bean rather than replacing it, so a title set earlier
     * survives unless the JSON supplies another.
     */
    public void parseGalleryMessage(JSONObject gallery_message) {
        if(gallery_message != null){
            messageBean.parse(gallery_message);
        }
    }

    public GalleryPrivacyBean getPrivacyBean() {
        return privacyBean;
    }

    public GalleryTypeBean getTypeBean() {
        return typeBean;
    }

    public GalleryPetBean getPetBean() {
        return petBean;
    }

    public GalleryMessageBean getMessageBean() {
        return messageBean;
    }
}
