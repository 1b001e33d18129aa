/*
 * Builds a default-address block from JSON: an optional address bean, title, subtitle and a button
 * image. It does not extend BaseBean and parses only in its constructor.
 */
package com.allavio.bone.shop.service.create.bean;

import android.text.TextUtils;

import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.address.AddressBean;

import org.json.JSONObject;

public class ShopServiceMainItem111Bean{

    public ShopServiceMainItem111Bean(JSONObject jsonObject) {
        // The constructor reads jsonObject without a null check, so callers must pass a non-null
        // object.
        String address=jsonObject.optString("default_address");
        // optString on a nested object returns its JSON text, so a missing key or an empty object
        // "{}" both leave addressBean null.
        if(!TextUtils.isEmpty(address)&&!"{}".equals(address)){
            addressBean=new AddressBean(jsonObject.optJSONObject("default_address"));
        }
        setSubtitle(jsonObject.optString("subtitle"));
        setTitle(jsonObject.optString("title"));
        ImageBean imageBean=new ImageBean();
        // A new ImageBean is always set, so getButtonImage is non-null after construction.
        imageBean.parserJson4(jsonObject.optJSONObject("button_image"));
        setButtonImage(imageBean);
    }
    private AddressBean addressBean;

    public void setAddressBean(AddressBean addressBean) {
        this.addressBean = addressBean;
    }

    private String subtitle;

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    private ImageBean buttonImage;

    public void setButtonImage(ImageBean buttonImage) {
        this.buttonImage = buttonImage;
    }

    private String title;

    public void setTitle(String title) {
        this.title = title;
    }

    public AddressBean getAddressBean() {
        return addressBean;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public ImageBean getButtonImage() {
        return buttonImage;
    }

    public String getTitle() {
        return title;
    }
}
