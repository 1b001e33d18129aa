/*
 * One entry of the top list that ShopListTopAdapter shows: title and intro text, an image and a
 * click target, all read from a fastjson JSONObject when the bean is constructed.
 */
package com.allavio.bone.shop.shoplist.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class ShopTopListBean {
    private String title;
    private String intro;
    private ImageBean img;
    private EpetTargetBean target;

    /**
     * Parsing runs in the constructor, so json must be non-null.
     */
    public ShopTopListBean(JSONObject json){
        parse(json);
    }

    public void parse(JSONObject json){
        setTitle(json.getString("title"));
        setIntro(json.getString("intro"));
        // img and target are always new objects, even when "img" or "target" is missing; their
        // contents in that case depend on ImageBean and EpetTargetBean.
        setImg(new ImageBean().parserJson4(json.getJSONObject("img")));
        setTarget(new EpetTargetBean(json.getJSONObject("target")));
    }
    public void setTitle(String title) {
        this.title = title;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public String getIntro() {
        return intro;
    }

    public ImageBean getImg() {
        return img;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
