/*
 * Holds one icon image read from a JSON object: the constructor hands the object to parse, which
 * fills imageBean from its "img" child and leaves the field untouched when the object itself is
 * null.
 */
package com.allavio.mall.content.circle.bean.template.CT1000;

import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class CT1000IconBean {
    //Icon图片
    private ImageBean imageBean;

    public CT1000IconBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject){
        if(jsonObject == null){
            return;
        }
        imageBean = new ImageBean().parserJson4(jsonObject.optJSONObject("img"));
    }


    public ImageBean getImageBean() {
        return imageBean;
    }

    public void setImageBean(ImageBean imageBean) {
        this.imageBean = imageBean;
    }
}
