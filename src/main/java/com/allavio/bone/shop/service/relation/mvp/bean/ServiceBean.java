/*
 * Holds one service record read from a JSON object with fastjson, plus a local isSelected flag
 * that never comes from JSON. parse copies snake_case keys into fields. The JSONObject constructor
 * simply runs parse, while the no-arg constructor leaves every string null and every flag false.
 * Prices and times stay strings, so no number or date parsing happens here.
 */
package com.allavio.bone.shop.service.relation.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class ServiceBean extends BaseBean {
    /**
     * 服务编号
     */
    private String serviceId;
    /**
     * 服务名称
     */
    private String name;
    /**
     * 服务封图
     */
    private String mainPhoto;
    /**
     * 服务类型
     */
    private String type;
    /**
     * 店铺编号
     */
    private String shopId;
    /**
     * 服务分享编号
     */
    private String serviceShareId;
    /**
     * 价格
     */
    private String price;
    /**
     * 过期时间
     */
    private String expireTime;
    /**
     * 是否在售
     */
    private boolean isSelling;
    /**
     * 是否删除
     */
    private boolean isDel;
    /**
     * 操作人
     */
    private String operator;
    /**
     * 最后编辑时间
     */
    private String lastEditTime;
    /**
     * 创建时间
     */
    private String createTime;
    /**
     * 更新时间
     */
    private String updateTime;
    /**
     * 描述
     */
    private String textContent;
    /**
     * 服务价格
     */
    private String servicePrice;
    /**
     * 最后发布时间
     */
    private String lastPublishTime;
    /**
     * 是否选中的标记
     */
    private boolean isSelected;

    /**
     * Overwrites every parsed field but never touches isSelected, so parsing again keeps a bean's
     * selection. fastjson's getString returns null for a missing key and turns a non-string value
     * into its text, so a numeric 12.5 becomes "12.5". A null object throws on the first read.
     */
    public void parse(JSONObject object) {
        setServiceId(object.getString("service_id"));
        setName(object.getString("name"));
        setMainPhoto(object.getString("main_photo"));
        setType(object.getString("type"));
        setShopId(object.getString("shop_id"));
        setServiceShareId(object.getString("service_share_id"));
        setPrice(object.getString("price"));
        setExpireTime(object.getString("expire_time"));
        // getBooleanValue gives false when the key is missing or null, so an absent flag reads as
        // not selling and not deleted.
        setIsSelling(object.getBooleanValue("is_selling"));
        setDel(object.getBooleanValue("is_del"));
        setOperator(object.getString("operator"));
        setLastEditTime(object.getString("last_edit_time"));
        // This is the value the relation list adapter shows as the release time.
        setLastPublishTime(object.getString("last_publish_time"));
        // The keys "createtime" and "updatetime" have no underscore, unlike the other time keys.
        // Changing them to match would leave these fields null.
        setCreateTime(object.getString("createtime"));
        setUpdateTime(object.getString("updatetime"));
        setTextContent(object.getString("text_content"));
        // servicePrice, not price, is the value the relation list adapter shows.
        setServicePrice(object.getString("service_price"));
    }

    public ServiceBean(){}

    /**
     * Builds the bean entirely through parse, so it starts with isSelected false.
     */
    public ServiceBean(JSONObject jsonObject){
        parse(jsonObject);
    }



    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setMainPhoto(String mainPhoto) {
        this.mainPhoto = mainPhoto;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
    }

    public void setServiceShareId(String serviceShareId) {
        this.serviceShareId = serviceShareId;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setExpireTime(String expireTime) {
        this.expireTime = expireTime;
    }

    public void setIsSelling(boolean isSelling) {
        this.isSelling = isSelling;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public void setLastEditTime(String lastEditTime) {
        this.lastEditTime = lastEditTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public void setLastPublishTime(String lastPublishTime) {
        this.lastPublishTime = lastPublishTime;
    }

    public String getServiceId() {
        return serviceId;
    }

    public String getName() {
        return name;
    }

    public String getMainPhoto() {
        return mainPhoto;
    }

    public String getType() {
        return type;
    }

    public String getShopId() {
        return shopId;
    }

    public String getServiceShareId() {
        return serviceShareId;
    }

    public String getPrice() {
        return price;
    }

    public String getExpireTime() {
        return expireTime;
    }

    public boolean getIsSelling() {
        return isSelling;
    }

    public boolean isDel() {
        return isDel;
    }

    public String getOperator() {
        return operator;
    }

    public String getLastEditTime() {
        return lastEditTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public String getTextContent() {
        return textContent;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public String getLastPublishTime() {
        return lastPublishTime;
    }

    /**
     * View state only: no JSON key sets it, so it stays false until setSelected is called.
     */
    public boolean isSelected() {
        return isSelected;
    }

    /**
     * Changing it redraws nothing by itself. The adapter reads it only when convert binds the row.
     */
    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
