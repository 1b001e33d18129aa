/*
 * Describes one side of the breeding dialog: a background image, an optional placed image, an
 * optional raw content array and an optional jump target. All four are filled in by the JSONObject
 * constructor. For non-empty input the background image is always created. The other three stay
 * null unless their key holds a value that passes JSONUtils.isNotEmptyObject.
 */
package com.allavio.bone.chat.mvp.bean.cp;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.json.JSONUtils;

/**
 * 说明: 弹窗左右两方的item数据绑定
 */
public class CPBreedDialogItemBean {
    private ImageBean bgImg;
    private ImageBean placedImg;
    private JSONArray content;
    private EpetTargetBean target;


    public CPBreedDialogItemBean() {
    }

    public CPBreedDialogItemBean(JSONObject jsonObject) {
        // Null or empty input leaves all four fields null.
        if(null == jsonObject || jsonObject.isEmpty()){
            return;
        }
        // The background image is created even when "bg_img" is missing, so getBgImg is non-null
        // after any non-empty input.
        ImageBean bgImg1 = new ImageBean();
        bgImg1.parserJson4(jsonObject.getJSONObject("bg_img"));
        setBgImg(bgImg1);
        // The key's string form is tested before the object is read, so an absent placed image
        // leaves placedImg null.
        if (JSONUtils.isNotEmptyObject(jsonObject.getString("placed_img"))) {
            ImageBean placedImg1 = new ImageBean();
            placedImg1.parserJson4(jsonObject.getJSONObject("placed_img"));
            setPlacedImg(placedImg1);
        }
        if (JSONUtils.isNotEmptyObject(jsonObject.getString("content"))) {
            setContent(jsonObject.getJSONArray("content"));
        }
        // The target is optional here, unlike in CPBreedBean, so getTarget may return null.
        if (JSONUtils.isNotEmptyObject(jsonObject.getString("target"))) {
            setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
        }
    }

    public void setBgImg(ImageBean bgImg) {
        this.bgImg = bgImg;
    }

    public void setPlacedImg(ImageBean placedImg) {
        this.placedImg = placedImg;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public ImageBean getBgImg() {
        return bgImg;
    }

    public ImageBean getPlacedImg() {
        return placedImg;
    }

    public JSONArray getContent() {
        return content;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
