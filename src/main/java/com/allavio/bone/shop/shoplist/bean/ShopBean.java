/*
 * Models one shop entry in a shop list, filled from a fastjson object by parse(). A bean built by
 * the constructor alone reports view type 1, and one that has been through parse() reports view
 * type 0. parse() also fills the photo list, and any photo without its own target gets a copy of
 * the shop's target. shopType and the expand flag are never read from the JSON; callers set them
 * through their setters.
 */
package com.allavio.bone.shop.shoplist.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.ArrayList;

/**
 * Every field except photos is plain mutable state. The photos list is created once and refilled
 * in place, so the list returned by getPhotos() changes when parse() runs again.
 */
public class ShopBean extends BaseBean {
    //店铺类型
    private int shopType;
    //距离
    private String distance;
    //店铺地址
    private String address;
    //动态
    private String dynamic;
    //店铺名称
    private String shopName;
    //店铺Logo
    private ImageBean avatar;
    //目标地址
    private EpetTargetBean target;
    //店铺介绍
    private String shopDesc;
    //动态是否展开
    private boolean mStatusIsExSpan = false;
    //动态信息-照片
    private final ArrayList<ImageBean> photos;
    /**
     * View type 1 marks a bean made without data; parse() switches it to 0.
     */
    public ShopBean(){
        super.setViewType(1);
        photos = new ArrayList<>();
    }

    /**
     * Requires non-null data, since every field is read from it directly. Missing string keys are
     * stored as null, and shopType and mStatusIsExSpan keep their current values.
     */
    public void parse(JSONObject data) {
        super.setViewType(0);
        setDistance(data.getString("distance"));
        setAddress(data.getString("address"));
        setDynamic(data.getString("dynamic"));
        setShopName(data.getString("shop_name"));
        setShopDesc(data.getString("shop_desc"));
        setAvatar(new ImageBean().parserJson4(data.getJSONObject("avatar")));
        // The target must be set before the photo loop, which copies it into photos that have no
        // target of their own.
        setTarget(new EpetTargetBean(data.getJSONObject("target")));

        JSONArray photosData = data.getJSONArray("photos");
        // A missing "photos" array counts as size 0, so the list is just cleared.
        int size = photosData == null? 0 : photosData.size();
        // Clearing first stops a second parse() from appending to photos left by an earlier call.
        photos.clear();
        if(size > 0){
            for (int i=0; i<size; i++){
                ImageBean image = new ImageBean();
                image.parserJson4(photosData.getJSONObject(i));
                if(image.isEmptyTarget()){
                    // Each photo gets its own copy of the shop target rather than sharing one
                    // instance. For example, with three photos where only the second has a target,
                    // the first and third each receive a separate copy.
                    image.setTarget(target.copy());
                }
                photos.add(image);
            }
        }
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setDynamic(String dynamic) {
        this.dynamic = dynamic;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public void setStatusIsExSpan(boolean statusIsExSpan) {
        mStatusIsExSpan = statusIsExSpan;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public String getDistance() {
        return distance;
    }

    public String getAddress() {
        return address;
    }

    public String getDynamic() {
        return dynamic;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getShopName() {
        return shopName;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public boolean isStatusIsExSpan() {
        return mStatusIsExSpan;
    }

    public ArrayList<ImageBean> getPhotos() {
        return photos;
    }

    /**
     * 获取尺寸大小
     */
    public int getPhotoSize(){
        return this.photos.size();
    }
    /**
     * 是否是空的？
     */
    public boolean isEmpty(){
        // Checks only the photo list, not the shop's text fields, so a named shop with no photos
        // still returns true.
        return this.photos.isEmpty();
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public int getShopType() {
        return shopType;
    }
}
