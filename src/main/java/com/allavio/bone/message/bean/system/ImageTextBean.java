/*
 * Holds one picture-and-text entry read from a JSON object; the JSON constructor hands the object
 * to parse, which fills the "pic" ImageBean and the "text" string.
 */
package com.allavio.bone.message.bean.system;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 带图片和文字的信息
 */
public class ImageTextBean extends BaseBean {

    private ImageBean pic;
    private String text;


    public ImageTextBean() {
    }

    public ImageTextBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        // A null object returns before anything is set, so both getters then return null.
        if(null == jsonObject){
            return;
        }
        // A new ImageBean is made even when "pic" is absent, so after a non-null parse getPic is
        // never null.
        ImageBean pic = new ImageBean();
        pic.parserJson4(jsonObject.getJSONObject("pic"));
        setPic(pic);
        setText(jsonObject.getString("text"));
    }

    public ImageBean getPic() {
        return pic;
    }

    public void setPic(ImageBean pic) {
        this.pic = pic;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
