/*
 * Holds the comfort block of the camp detail: a text, a fire image, a random range and a jump
 * target. CampDetailBean builds it from the comfort key, and the constructor parses straight away.
 */
package com.allavio.bone.camp.bean.detail;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CampDetailComfortBean {
    /**
     * text : string
     * fire_image
     * random : {"default_percent","min","max","interval_time"}
     * target
     */

    private String text;
    private ImageBean fireImage;
    private CampComfortRandomBean random;
    private EpetTargetBean target;

    public CampDetailComfortBean() {
    }

    public CampDetailComfortBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        // The object must not be null, since it is read at once.
        setText(jsonObject.getString("text"));
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(jsonObject.getJSONObject("fire_image"));
        setFireImage(imageBean);
        // random is passed on unchecked, so it must be present with all four integer keys, or
        // unboxing in CampComfortRandomBean throws.
        final CampComfortRandomBean mrandom= new CampComfortRandomBean(jsonObject.getJSONObject("random"));
        setRandom(mrandom);
        // A new target is built on every parse, even when the target key is absent.
        setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }


    public void setFireImage(ImageBean fireImage) {
        this.fireImage = fireImage;
    }


    public void setRandom(CampComfortRandomBean random) {
        this.random = random;
    }

    public ImageBean getFireImage() {
        return fireImage;
    }

    public String getText() {
        return text;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public CampComfortRandomBean getRandom() {
        return random;
    }
}
