/*
 * One side (left or right) of the upgrade display: a top text, a content array, background and
 * placed images, a jump target, and optional middle content, all filled by parse from one JSON
 * object.
 */
package com.allavio.pet.life.charm.bean.upgrade;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class UpgradeObjBean {
    private ImageBean bgImg;
    private ImageBean placedImg;
    private String topText;
    private JSONArray content;
    private JSONArray middleContent;
    private EpetTargetBean target;

    /**
     * A null argument leaves every field unchanged; otherwise both images and the target are
     * always rebuilt, even when their keys are missing.
     */
    public void parse(final JSONObject jsonObject) {
        if (jsonObject == null) return;
        setTopText(jsonObject.getString("top_text"));
        setContent(jsonObject.getJSONArray("content"));
        setBgImg(new ImageBean().parserJson4(jsonObject.getJSONObject("bg_img")));
        setPlacedImg(new ImageBean().parserJson4(jsonObject.getJSONObject("placed_img")));
        setTarget(new EpetTargetBean((jsonObject.getJSONObject("target"))));
        // Overwritten only when the key exists, so a missing key keeps the value from an earlier
        // parse, while a key mapped to null clears it.
        if (jsonObject.containsKey("middle_content")) {
            setMiddleContent(jsonObject.getJSONArray("middle_content"));
        }
    }

    public void setBgImg(ImageBean bgImg) {
        this.bgImg = bgImg;
    }

    public void setPlacedImg(ImageBean placedImg) {
        this.placedImg = placedImg;
    }

    public void setTopText(String topText) {
        this.topText = topText;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public void setMiddleContent(JSONArray middleContent) {
        this.middleContent = middleContent;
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

    public String getTopText() {
        return topText;
    }

    public JSONArray getContent() {
        return content;
    }

    public JSONArray getMiddleContent() {
        return middleContent;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
