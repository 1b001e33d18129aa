/*
 * Holds a video link and its cover image, read from the "link" string and the nested "pic" object;
 * unlike the beans around it, it does not extend ChatBean.
 */
package com.allavio.bone.chat.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class CircleVideoBean {
    private String link;
    private ImageBean pic;

    public CircleVideoBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public CircleVideoBean() {

    }

    public void parse(JSONObject jsonObject){
        setLink(jsonObject.getString("link"));
        ImageBean imageBean = new ImageBean();
        // View type 1 is set before parsing, and setPic stores whatever parserJson4 returns;
        // CircleBean adds that image to its picture list.
        imageBean.setViewType(1);
        setPic(imageBean.parserJson4(jsonObject.getJSONObject("pic")));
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
