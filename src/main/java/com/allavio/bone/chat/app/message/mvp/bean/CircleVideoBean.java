/*
 * Video part of a community article: parse reads the play link and builds the cover from the pic
 * object, setting the cover's view type to 1 before parsing. Unlike the other beans here it does
 * not extend ChatBean, so no message fields are read.
 */
package com.allavio.bone.chat.app.message.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class CircleVideoBean {

    private String link;
    private ImageBean pic;


    public CircleVideoBean() {
    }

    public CircleVideoBean(JSONObject object) {
        parse(object);
    }

    public void parse(JSONObject entity) {
        setLink(entity.getString("link"));
        ImageBean picBean = new ImageBean();
        picBean.setViewType(1);
        setPic(picBean.parserJson4(entity.getJSONObject("pic")));
    }

    public String getLink() {
        return link;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public ImageBean getPic() {
        return pic;
    }

    public void setPic(ImageBean pic) {
        this.pic = pic;
    }
}
