/*
 * Builds the shop header model for one template cell from its JSON "data" object. The constructor
 * runs parseData, which copies the text fields, an optional map coordinate, the online state, the
 * shop logo and two image lists into fields that the getters expose. Each image entry becomes a
 * fresh ImageBean filled through parserJson4. Calling parseData again on the same instance refills
 * header_imgs from scratch. Fields taken from visited_record or from lat/lng keep their earlier
 * values when the new JSON lacks them. Parsing never touches the status flag; only
 * setStatusIsExSpan changes it.
 */
package com.allavio.bone.shop.details.bean;

import com.amap.api.maps.model.LatLng;
import com.allavio.bone.shop.shoplist.bean.OnlineStateBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 将模板的Data解析到这里
 */
public class ShopDetails101Bean extends BaseBean {

    /**
     * Text fields start as "" so their getters return non-null values even when parseData returned
     * early on null data.
     */
    private String shop_name = "";
    private String address = "";
    private String distance = "";
    private String description = "";
    private String visited_record_tips = "";
    private List<ImageBean> user_avatars = new ArrayList<>();
    private List<ImageBean> header_imgs = new ArrayList<>();
    /**
     * Stays null unless the JSON carries both a nonzero "lat" and a nonzero "lng".
     */
    private LatLng latLng;
    private ImageBean shop_log;
    private String contactPhone;
    //做简单的状态记录
    private boolean mStatusIsExSpan = false;
    private OnlineStateBean onlineState;//在线状态




    public ShopDetails101Bean(JSONObject data) {
        super();
        parseData(data);
    }

    public void parseData(JSONObject data) {
        // With null data every field keeps its initial value: empty strings, empty lists, and null
        // for latLng, shop_log, contactPhone and onlineState.
        if (data == null) {
            return;
        }

        // optString gives "" for a missing key, so a missing key stores an empty string rather
        // than null.
        setShop_name(data.optString("shop_name"));
        setAddress(data.optString("address"));
        setDistance(data.optString("distance"));
        setDescription(data.optString("description"));
        setContactPhone(data.optString("contact_phone"));
        // Zero is the fallback for a missing or non-numeric value, so a coordinate is stored only
        // when both are nonzero. For example, lat 30.6 with lng 0 leaves latLng unchanged. The
        // LatLng itself is built by reading both keys again.
        double lat = data.optDouble("lat", 0);
        double lng = data.optDouble("lng", 0);
        if(lat!=0 && lng!=0){
            setLatLng(new LatLng(data.optDouble("lat"),data.optDouble("lng")));
        }
        // A new OnlineStateBean is created on every parse, and optJSONObject passes it null when
        // "online_state" is absent or not an object.
        setOnlineState(new OnlineStateBean(data.optJSONObject("online_state")));

        ImageBean shopLog = new ImageBean();
        // The logo is always a new ImageBean, even when "shop_log" is missing.
        shopLog.parserJson4(data.optJSONObject("shop_log"));
        setShop_log(shopLog);

        // Clearing first means a repeated parseData replaces the header images instead of
        // appending to the old ones.
        header_imgs.clear();
        JSONArray header_imgsArray = data.optJSONArray("header_imgs");
        if(header_imgsArray!=null && header_imgsArray.length()>0){
            for (int i = 0;i<header_imgsArray.length();i++){
                JSONObject itemJson = header_imgsArray.optJSONObject(i);
                ImageBean bean = new ImageBean();
                bean.parserJson4(itemJson);
                header_imgs.add(bean);
            }
        }

        // The tips and avatars change only when "visited_record" is an object. The avatar list is
        // cleared only inside this branch, so a later parse without visited_record keeps the
        // previous tips and avatars.
        JSONObject visited_record = data.optJSONObject("visited_record");
        if(visited_record!=null){
            setVisited_record_tips(visited_record.optString("tips"));
            user_avatars.clear();
            JSONArray user_avatarsArray = visited_record.optJSONArray("user_avatars");
            if(user_avatarsArray!=null && user_avatarsArray.length()>0){
                for (int i = 0;i<user_avatarsArray.length();i++){
                    JSONObject itemJson = user_avatarsArray.optJSONObject(i);
                    ImageBean bean = new ImageBean();
                    bean.parserJson4(itemJson);
                    user_avatars.add(bean);
                }
            }
        }

    }

    public String getShop_name() {
        return shop_name;
    }

    public void setShop_name(String shop_name) {
        this.shop_name = shop_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getVisited_record_tips() {
        return visited_record_tips;
    }

    public void setVisited_record_tips(String visited_record_tips) {
        this.visited_record_tips = visited_record_tips;
    }

    public List<ImageBean> getUser_avatars() {
        return user_avatars;
    }

    /**
     * Replaces the list reference; a later parseData then clears and refills the list passed in
     * here, if visited_record is present.
     */
    public void setUser_avatars(List<ImageBean> user_avatars) {
        this.user_avatars = user_avatars;
    }

    public List<ImageBean> getHeader_imgs() {
        return header_imgs;
    }

    /**
     * Replaces the list reference; the next parseData clears and refills this same list object.
     */
    public void setHeader_imgs(List<ImageBean> header_imgs) {
        this.header_imgs = header_imgs;
    }

    public ImageBean getShop_log() {
        return shop_log;
    }

    public void setShop_log(ImageBean shop_log) {
        this.shop_log = shop_log;
    }

    public boolean isStatusIsExSpan() {
        return mStatusIsExSpan;
    }

    public void setStatusIsExSpan(boolean mStatusIsExSpan) {
        this.mStatusIsExSpan = mStatusIsExSpan;
    }

    public OnlineStateBean getOnlineState() {
        return onlineState;
    }

    public void setOnlineState(OnlineStateBean onlineState) {
        this.onlineState = onlineState;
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
}
