/*
 * Backs the shop basic-settings form. parse loads shop fields and server photos, addPhotos and
 * deletePhotos edit the photo list, checkAvailable validates everything, and getDescUrls joins
 * uploaded image URLs. photos_ mixes image entries with one shared select-button entry. Every
 * method that changes photos_ ends with formatSelectButton, which keeps that button at index 0
 * while fewer than maxSize images are present. photos only holds the URL strings from the last
 * parse.
 */
package com.allavio.bone.shop.service.management.bean.setting;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.network.HttpMediaRequset;
import com.allavio.mall.common.util.MLog;
import com.allavio.mall.common.util.service.impl.address.LocationBean;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

public class ShopServiceBasicBean {
    /**
     * getIntValue turns a missing daily_max into 0, while getString leaves missing text fields
     * null.
     */
    public void parse(JSONObject jsonObject) {
        setShopId(jsonObject.getString("shop_id"));
        setDailyMax(jsonObject.getIntValue("daily_max"));
        setTypeId(jsonObject.getString("type_id"));
        setShopName(jsonObject.getString("shop_name"));
        setShopDesc(jsonObject.getString("shop_desc"));
        setShopNameLock(jsonObject.getString("shop_name_lock"));
        setAddressArea(jsonObject.getString("show_place"));
        setAddressDetail(jsonObject.getString("address"));
        setLng_lat(jsonObject.getString("lng_lat"));
        setPhone(jsonObject.getString("phone"));
        // Clearing photos_ also drops the select button; formatSelectButton at the end puts it
        // back at index 0.
        this.photos.clear();
        this.photos_.clear();
        final JSONArray photosList = jsonObject.getJSONArray("photos");
        final int size  = photosList == null ? 0 : photosList.size();
        if(size > 0){
            for(int i = 0 ; i < size ; i++){
                photos.add(photosList.getString(i));
                ShopServiceBasicImageBean bean = new ShopServiceBasicImageBean(true);
                bean.setType("pic");
                // Each server photo gets a 1-based counter in its label, so the third one ends in
                // 3.
                bean.setTempName("在线：" + (i + 1));
                bean.initOnLineData(photosList.getString(i));
                photos_.add(bean);
            }
        }
        formatSelectButton();
    }
    public String shopId;
    public int dailyMax;
    public String typeId;
    public String shopName;
    public String shopDesc;
    public String shopNameLock;
    public String addressArea;
    public String addressDetail;
    /**
     * Upper bound on images; once the image count reaches this value, the select button is
     * removed.
     */
    public final int maxSize = 9;
    protected final List<String> photos;
    /**
     * Ordered entries for display, possibly led by selectImageBean, which getImageSize does not
     * count.
     */
    public final List<ShopServiceBasicImageBean> photos_;
    public String checkResult;
    public String lng_lat;
    public String phone;

    /**
     * One shared placeholder instance, reused each time the button is reinserted.
     */
    private final ShopServiceBasicImageBean selectImageBean;
    /**
     * Not filled by this class; callers reach it through getParamLocationMap and put entries in
     * it.
     */
    private final TreeMap<String, Object> paramLocationMap = new TreeMap<>();
    private LocationBean locationBean = new LocationBean();
    public ShopServiceBasicBean(){
        photos = new ArrayList<>();
        photos_ = new ArrayList<>();
        selectImageBean = new ShopServiceBasicImageBean(false);
        selectImageBean.setTempName("选择图片按钮");
    }
    /**
     * Counts only entries whose isImage is true, so the select button is excluded.
     */
    public int getImageSize(){
        if(photos_.isEmpty()){
            return 0;
        }
        int reval = 0;
        for(ShopServiceBasicImageBean bean : photos_){
            if(bean.isImage()){
                ++reval;
            }
        }
        return reval;
    }
    // Keeps the select button at index 0 while fewer than maxSize images are present
    public void formatSelectButton(){
        // state is true when the first entry exists and is not an image, meaning the button
        // already sits at the front. Example: eight images plus the button, then two added photos
        // make ten images, so the button is removed. Deleting back down to eight inserts it again.
        boolean state = photos_.isEmpty() ? false : (photos_.get(0).isImage() ? false : true);
        if(getImageSize() < maxSize){
            if(!state){
                photos_.add(0,selectImageBean);
            }
        }else{
            if(state) {
                photos_.remove(0);
            }
        }
    }
    /**
     * Returns null for an empty list or for an index at or past the end.
     */
    public ShopServiceBasicImageBean getImageBean(final int index){
        if(photos_.isEmpty()){
            return null;
        }else{
            if(index >= photos_.size()){
                return null;
            }
            return photos_.get(index);
        }
    }
    /**
     * Appends local files after the button with no cap at maxSize, so the image count can go past
     * nine. The label counter restarts at 1 on each call.
     */
    public void addPhotos(List<String>values){
        if(values == null || values.isEmpty()){
            return;
        }
        int i = 0;
        for(String value : values){
            ShopServiceBasicImageBean bean = new ShopServiceBasicImageBean(value, "pic");
            bean.setTempName("本地：" + (++i));
            bean.setUpLoadType(HttpMediaRequset.UpLoadType.OTHER);
            photos_.add(bean);
        }
        formatSelectButton();
    }

    /**
     * Ignores the button and out-of-range positions. Dropping from nine images to eight reinserts
     * the button at index 0, which shifts every later position by one.
     */
    public void deletePhotos(final int position){
        if(!photos_.isEmpty() && position >= 0 && position < photos_.size()){
            if(photos_.get(position).isImage()){
                photos_.remove(position);
            }
        }
        formatSelectButton();
    }

    /**
     * The text-field checks do not stop early, so checkResult ends with the message of the last
     * failing one. A missing image, or any image not yet uploaded, returns false at once with its
     * own message. Daily capacity is only required when typeId is "1".
     */
    public boolean checkAvailable(){
        checkResult = "基本属性已经完善！";
        boolean result = true;
        if(TextUtils.isEmpty(shopName)){
            checkResult = "请输入小店名称！";
            result = false;
        }
        if(TextUtils.isEmpty(shopDesc)){
            checkResult = "请输入小店简介！";
            result = false;
        }
        if(TextUtils.isEmpty(addressArea)){
            checkResult = "请选择所在地区！";
            result = false;
        }
        if(TextUtils.isEmpty(addressDetail)){
            checkResult = "请输入详细地址！";
            result = false;
        }
        if("1".equals(typeId) && dailyMax <= 0){
            checkResult = "请设置单日最多接待宠物数量！";
            result = false;
        }
        if(getImageSize() ==0){
            checkResult = "请选择并上传小店环境图片！";
            return false;
        }
        for(ShopServiceBasicImageBean bean : photos_){
            if(bean.isImage()){
                if(!bean.isUploadSucceed()){
                    checkResult = "请上传小店环境图片！";
                    return false;
                }
            }
        }
        return result;
    }
    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setDailyMax(int dailyMax) {
        this.dailyMax = dailyMax;
    }

    public void setTypeId(String typeId) {
        this.typeId = typeId;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public void setShopDesc(String shopDesc) {
        this.shopDesc = shopDesc;
    }

    public void setShopNameLock(String shopNameLock) {
        this.shopNameLock = shopNameLock;
    }

    public void setAddressArea(String addressArea) {
        this.addressArea = addressArea;
    }

    public void setAddressDetail(String addressDetail) {
        this.addressDetail = addressDetail;
    }

    public String getLng_lat() {
        return lng_lat;
    }

    public void setLng_lat(String lng_lat) {
        this.lng_lat = lng_lat;
    }

    public String getShopId() {
        return shopId;
    }

    public int getDailyMax() {
        return dailyMax;
    }

    public String getTypeId() {
        return typeId;
    }

    public String getShopName() {
        return shopName;
    }

    public String getShopDesc() {
        return shopDesc;
    }

    public String getShopNameLock() {
        return shopNameLock;
    }

    public String getAddressArea() {
        return addressArea;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public List<String> getPhotos() {
        return photos;
    }

    public List<ShopServiceBasicImageBean> getPhotos_() {
        return photos_;
    }

    public int getDescPhotoSize(){
        return photos_.size();
    }

    public LocationBean getLocationBean() {
        return locationBean;
    }

    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }

    public TreeMap<String, Object> getParamLocationMap() {
        return paramLocationMap;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    /**
     * Skips the button and images not yet uploaded, and puts commas only between URLs: three
     * images whose second upload failed give "url1,url3".
     */
    public final String getDescUrls(){
        if(photos_.isEmpty()){
            return "";
        }else{
            StringBuilder sb = new StringBuilder();
            for(int i = 0 ; i < photos_.size(); i++){
                ShopServiceBasicImageBean bean = photos_.get(i);
                if(bean.isImage() && bean.isUploadSucceed()){
                    if(sb.length() > 0){
                        sb.append(",");
                    }
                    sb.append(bean.getUrl());
                }
            }
            return sb.toString();
        }
    }

    /**
     * Logs every entry's label, including the select button's.
     */
    public void logImage(){
        for(ShopServiceBasicImageBean bean : photos_){
            MLog.d(bean.tempName);
        }
    }
}
