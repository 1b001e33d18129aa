/*
 * Describes one shop as placed on the map: its name, avatar, coordinates, type icon and nickname,
 * on top of the fields of the template base bean. The JSONObject constructor hands off to parse,
 * which fills these fields from the server's JSON.
 */
package com.allavio.bone.shop.shoplist.map;

import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.allavio.bone.shop.shoplist.bean.ShopListTemplateBaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class ShopMapMarkBean extends ShopListTemplateBaseBean {
    private String shopName;
    private int shopType;
    private ImageBean avatar;
    private LatLng latLng;
    private String shopTypeIcon;
    private String nickname;

    public ShopMapMarkBean() {
    }

    public ShopMapMarkBean(JSONObject map) {
        parse(map);
    }

    @Override
    public void parse(JSONObject jsonObject) {
        // The superclass parses first, so inherited fields such as the target read when a marker
        // is tapped are set before this class's own fields.
        super.parse(jsonObject);

        setShopName(jsonObject.getString("shop_name"));
        // A new ImageBean is set in every case, so getAvatar is not null after parse, whatever the
        // "avatar" key holds.
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(jsonObject.getJSONObject("avatar"));
        setAvatar(imageBean);
        // fastjson's getDoubleValue yields 0 for a missing key, so a shop without coordinates is
        // placed at latitude 0, longitude 0.
        double lat = jsonObject.getDoubleValue("lat");
        double lng = jsonObject.getDoubleValue("lng");
        setLatLng(new LatLng(lat, lng));
        setShopTypeIcon(jsonObject.getString("shop_type_icon"));
        setNickname(jsonObject.getString("nickname"));
    }


    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getShopType() {
        return shopType;
    }

    public void setShopType(int shopType) {
        this.shopType = shopType;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getShopTypeIcon() {
        return shopTypeIcon;
    }

    public void setShopTypeIcon(String shopTypeIcon) {
        this.shopTypeIcon = shopTypeIcon;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }
}
