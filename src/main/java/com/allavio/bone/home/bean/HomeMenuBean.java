/*
 * Holds one menu entry parsed from JSON: an image and a navigation target. The constructor calls
 * parse, which leaves both fields null for a null or empty object. Otherwise both objects are
 * always built, even when the "img" or "target" key is absent, in which case the nested value
 * passed in is whatever getJSONObject returns.
 */
package com.allavio.bone.home.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class HomeMenuBean {
    private ImageBean img;
    private EpetTargetBean target;

    public HomeMenuBean(final JSONObject json){
        parse(json);
    }

    public void parse(final JSONObject json){
        if(null == json || json.isEmpty()){
            return;
        }

        setImg(new ImageBean().parserJson4(json.getJSONObject("img")));
        setTarget(new EpetTargetBean(json.getJSONObject("target")));
    }


    public void setImg(ImageBean img) {
        this.img = img;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public ImageBean getImg() {
        return img;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
