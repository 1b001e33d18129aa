/*
 * Holds a header entry with an image, a count stored as text, a title and a jump target. The image
 * and the target are built from JSON inside their setters.
 */
package com.allavio.bone.message.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class MessageHeadBean {
    private ImageBean img;
    private String count;
    private String title;
    private EpetTargetBean target;

    public MessageHeadBean() {
    }

    /**
     * Stores the ImageBean that parserJson4 returns for the given JSON.
     */
    public void setImg(JSONObject img) {
        this.img = new ImageBean().parserJson4(img);
    }

    public void setCount(String count) {
        this.count = count;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Each call replaces the target with a new one built from the JSON.
     */
    public void setTarget(JSONObject params) {
        this.target = new EpetTargetBean(params);
    }

    public ImageBean getImg() {
        return img;
    }

    public String getCount() {
        return count;
    }

    public String getTitle() {
        return title;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
