/*
 * Parses the "data" object of the shop header payload into images (avatar, background, edit icon),
 * descriptive strings, a contact phone, an optional map coordinate and an online-state bean. The
 * constructor runs parseData once. Each parse creates fresh ImageBean and OnlineStateBean
 * instances, so objects that callers obtained earlier are not changed by it. Every field stays
 * null when the payload or its "data" object is missing.
 */
package com.allavio.bone.shop.dynamic.bean;

import com.amap.api.maps.model.LatLng;
import com.allavio.bone.shop.shoplist.bean.OnlineStateBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class ShopDynamicHeadBean extends BaseBean{
    ImageBean user_avatar;
    ImageBean background_img;
    ImageBean editImage;
    String user_name;
    String address;
    String service_name;
    String visited_num;
    String end_time;
    String contactPhone;
    OnlineStateBean stateBean;
    /**
     * Null unless both lat and lng parse as non-zero numbers; the LatLng constructor takes
     * latitude first.
     */
    LatLng latLng;

    public ShopDynamicHeadBean(JSONObject data) {
        super();
        parseData(data);
    }

    public void parseData(JSONObject data) {
        if(null != data){
            JSONObject dataJson = data.optJSONObject("data");
            if(null != dataJson){
                user_avatar = new ImageBean();
                user_avatar.parserJson4(dataJson.optJSONObject("user_avatar"));
                background_img = new ImageBean();
                background_img.parserJson4(dataJson.optJSONObject("background_img"));
                editImage = new ImageBean();
                editImage.parserJson4(dataJson.optJSONObject("edit_image"));
                setUser_name(dataJson.optString("user_name"));
                setAddress(dataJson.optString("address"));
                setService_name(dataJson.optString("service_name"));
                setVisited_num(dataJson.optString("visited_num"));
                setEnd_time(dataJson.optString("end_time"));
                // optString yields "" for a missing key, so after a parse that reaches this line
                // the phone is never null.
                contactPhone = dataJson.optString("contact_phone");
                // A missing or non-numeric coordinate reads as 0, which skips the LatLng.
                double lat = dataJson.optDouble("lat", 0);
                double lng = dataJson.optDouble("lng", 0);
                // A value of exactly 0 on either axis also skips the point, e.g. lat 31.2 with lng
                // 0 leaves latLng null, and on a re-parse the previous latLng remains. The second
                // reads use no default but return the same numbers, since both keys are already
                // known to hold non-zero values.
                if(lat!=0 && lng !=0){
                    latLng = new LatLng(dataJson.optDouble("lat"),dataJson.optDouble("lng"));
                }
                // Built whenever "data" exists, even if "online_state" is absent, so getStateBean
                // is non-null after any parse that reaches this line; what the bean then holds is
                // decided by OnlineStateBean.
                stateBean = new OnlineStateBean(dataJson.optJSONObject("online_state"));
            }
        }
    }

    public ImageBean getUser_avatar() {
        return user_avatar;
    }

    public void setUser_avatar(ImageBean user_avatar) {
        this.user_avatar = user_avatar;
    }

    public ImageBean getBackground_img() {
        return background_img;
    }

    public void setBackground_img(ImageBean background_img) {
        this.background_img = background_img;
    }

    public String getUser_name() {
        return user_name;
    }

    public void setUser_name(String user_name) {
        this.user_name = user_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getService_name() {
        return service_name;
    }

    public void setService_name(String service_name) {
        this.service_name = service_name;
    }

    public String getVisited_num() {
        return visited_num;
    }

    public void setVisited_num(String visited_num) {
        this.visited_num = visited_num;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public OnlineStateBean getStateBean() {
        return stateBean;
    }

    public void setStateBean(OnlineStateBean stateBean) {
        this.stateBean = stateBean;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getContactPhone() {
        return contactPhone;
    }

    public void setContactPhone(String contactPhone) {
        this.contactPhone = contactPhone;
    }

    public ImageBean getEditImage() {
        return editImage;
    }

    public void setEditImage(ImageBean editImage) {
        this.editImage = editImage;
    }
}
