/*
 * Holds one large image, filled at construction by handing the payload's "data" object to
 * ImageBean.parserJson4.
 */
package com.allavio.bone.shop.dynamic.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

/**
 * 大图
 */

public class ShopDynamic106Bean extends BaseBean{
    private ImageBean image = new ImageBean();
    public ShopDynamic106Bean(JSONObject data) {
        super();
        parseData(data);
    }
    public void parseData(JSONObject data) {
        if(null != data){
            // The same ImageBean instance is reused, so a later parseData call writes into it
            // rather than replacing it; a null payload skips the call entirely.
            image.parserJson4(data.optJSONObject("data"));

        }
    }

    public ImageBean getImage() {
        return image;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }
}
