/*
 * Parses one JSON item into price, description, title and photo on top of the split-line flag
 * handled by the base bean, and derives a display prefix from the price.
 */
package com.allavio.bone.shop.service.create.bean;

import android.text.TextUtils;

import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class ShopServiceMainItem101Bean extends ShopServiceMainItemBaseBean {

    public ShopServiceMainItem101Bean(JSONObject jsonObject) {
        parseData(jsonObject);
    }

    @Override
    public void parseData(JSONObject jsonObject) {
        // A null object leaves every field at its default and photo null.
        if(null!=jsonObject){
            super.parseData(jsonObject);
            setPrice(jsonObject.optString("price"));
            setDescription(jsonObject.optString("description"));
            setTitle(jsonObject.optString("title"));
            // A fresh ImageBean is made on each parse, so photo is non-null whenever the input
            // object was.
            ImageBean photo=new ImageBean();
            photo.parserJson4(jsonObject.optJSONObject("photo"));
            setPhoto(photo);
        }
    }

    private String price="";

    /**
     * 获取价格的整数部分
     * @return
     */
    public String getWholeNumber(){
        // Returns the text before the first dot plus a trailing dot: "12.50" gives "12.", and "12"
        // with no dot also gives "12."; an empty price gives "".
        if(!TextUtils.isEmpty(price)){
            String[] priceArr=price.split("\\.");
            if(priceArr.length>0){
                return priceArr[0]+".";
            }
        }
        return "";
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    private String description="";

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    private String title="";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private ImageBean photo;

    public ImageBean getPhoto() {
        return photo;
    }

    public void setPhoto(ImageBean photo) {
        this.photo = photo;
    }
}
