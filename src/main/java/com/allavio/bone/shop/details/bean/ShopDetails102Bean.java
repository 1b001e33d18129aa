/*
 * Builds the service model for one template cell from its JSON "data" object. The constructor runs
 * parseData, which fills the text fields, a user avatar, a popularity item/value pair, two photo
 * lists and a list of order entries, each built by ShopDynamic104ItemBean. photos and photos2
 * receive the same ImageBean instances; getPhotos2 exposes them as a List<BaseBean>.
 * getWholeNumber derives the integer part of price for display. A repeated parse clears photos,
 * cutPhotos and order_info before refilling them.
 */
package com.allavio.bone.shop.details.bean;

import android.text.TextUtils;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.dynamic.bean.ShopDynamic104ItemBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 将模板的Data解析到这里
 */
public class ShopDetails102Bean extends BaseBean {

    /**
     * Empty-string defaults keep the getters non-null when data is null, and they make
     * getWholeNumber return "" in that case.
     */
    private String service_id = "";
    private String service_name = "";
    private String price = "";
    private String description = "";
    //流行度
    private String popular_item = "";
    /**
     * popular_item and popular_value stay "" (or their previous values) when the JSON has no
     * "popular" object.
     */
    private String popular_value = "";

    private ImageBean user_avatar;
    private List<ImageBean> photos = new ArrayList<>();
    private List<ImageBean> cutPhotos = new ArrayList<>();
    /**
     * Holds the same ImageBean objects as photos, in the same order, typed as BaseBean.
     */
    private List<BaseBean> photos2  = new ArrayList<>();
    //订单信息
    List<ShopDynamic104ItemBean> order_info = new ArrayList<>();

    public ShopDetails102Bean(JSONObject data) {
        super();
        parseData(data);
    }

    public void parseData(JSONObject data) {
        if (data == null) {
            return;
        }

        setService_id(data.optString("service_id"));
        setService_name(data.optString("service_name"));
        setPrice(data.optString("price"));
        setDescription(data.optString("description"));

        ImageBean user_avatarJson = new ImageBean();
        // The avatar is always a new ImageBean, even when "user_avatar" is missing or not an
        // object.
        user_avatarJson.parserJson4(data.optJSONObject("user_avatar"));
        setUser_avatar(user_avatarJson);

        JSONObject popular = data.optJSONObject("popular");
        // Both popularity fields are set together, and only when "popular" is an object.
        if(popular!=null){
            setPopular_item(popular.optString("item"));
            setPopular_value(popular.optString("value"));
        }

        // Clearing first means a repeated parse replaces the photos rather than appending to them.
        photos.clear();
        JSONArray photosArray = data.optJSONArray("photos");
        if(photosArray!=null && photosArray.length()>0){
            for (int i = 0;i<photosArray.length();i++){
                JSONObject photosJson = photosArray.optJSONObject(i);
                ImageBean bean = new ImageBean();
                bean.parserJson4(photosJson);
                photos.add(bean);
                // The same instance goes into both lists, so a change to one entry shows through
                // both getPhotos and getPhotos2.
                photos2.add(bean);
            }
        }

        cutPhotos.clear();
        JSONArray cutPhotosArray = data.optJSONArray("cut_photos");
        // Cut photos are parsed the same way but kept only in cutPhotos.
        if(cutPhotosArray!=null && cutPhotosArray.length()>0){
            for (int i = 0;i<cutPhotosArray.length();i++){
                JSONObject photosJson = cutPhotosArray.optJSONObject(i);
                ImageBean bean = new ImageBean();
                bean.parserJson4(photosJson);
                cutPhotos.add(bean);
            }
        }

        // Logs the entire raw data JSON on every parse.
        EpetLogger.d("0---"+data.toString());
        order_info.clear();
        JSONArray order_infoArray = data.optJSONArray("order_info");
        if(order_infoArray!=null && order_infoArray.length()>0){
            for (int i = 0;i<order_infoArray.length();i++){
                JSONObject order_infoJson = order_infoArray.optJSONObject(i);
                // Each element, which is null when it is not an object, goes to the
                // ShopDynamic104ItemBean constructor, and the result is added in every case, so
                // the list length matches the array length.
                ShopDynamic104ItemBean bean = new ShopDynamic104ItemBean(order_infoJson);
                order_info.add(bean);
            }
        }


    }

    public ImageBean getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(ImageBean user_avatar) {
        this.user_avatar = user_avatar;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getPopular_item() {
        return popular_item;
    }

    public void setPopular_item(String popular_item) {
        this.popular_item = popular_item;
    }

    public String getPopular_value() {
        return popular_value;
    }

    public void setPopular_value(String popular_value) {
        this.popular_value = popular_value;
    }

    public List<ImageBean> getPhotos() {
        return photos;
    }


    /**
     * Replaces only photos; photos2 keeps the entries it already holds.
     */
    public void setPhotos(List<ImageBean> photos) {
        this.photos = photos;
    }

    public List<BaseBean> getPhotos2() {
        return photos2;
    }

    public List<ShopDynamic104ItemBean> getOrder_info() {
        return order_info;
    }

    public void setOrder_info(List<ShopDynamic104ItemBean> order_info) {
        this.order_info = order_info;
    }

    public String getService_id() {
        return service_id;
    }

    public void setService_id(String service_id) {
        this.service_id = service_id;
    }
    /**
     * Returns the text of price before its first dot, followed by a dot. For example, "128.50"
     * gives "128." and "99" gives "99.". An empty price gives "", and "." also gives "" because
     * split drops trailing empty strings and leaves an empty array.
     */
    public String getWholeNumber(){
        if(!TextUtils.isEmpty(price)){
            String[] split = price.split("\\.");
            if(split.length>0){
                return split[0]+".";
            }
        }
        return "";
    }
}
