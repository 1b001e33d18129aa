/*
 * Holds an image and a tip text for one template cell, both parsed from its JSON "data" object by
 * parseData, which the constructor runs.
 */
package com.allavio.bone.shop.details.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

/**
 * 将模板的Data解析到这里
 */
public class ShopDetails103Bean extends BaseBean {

    private ImageBean image;
    /**
     * Unlike the image, tip starts as null and stays null when data is null; with data present, a
     * missing "tip" key gives "".
     */
    private String tip;

    public ShopDetails103Bean(JSONObject data) {
        super();
        parseData(data);
    }

    public void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        ImageBean imageJson = new ImageBean();
        // The image is always a new ImageBean, even when "image" is absent.
        imageJson.parserJson4(data.optJSONObject("image"));
        setImage(imageJson);

        setTip(data.optString("tip"));
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public String getTip() {
        return tip;
    }

    public void setTip(String tip) {
        this.tip = tip;
    }
}
