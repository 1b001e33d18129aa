/*
 * Turns the breeding JSON object that CPDetailBean reads from "breeding_data" into a countdown, a
 * text, up to three images and a jump target. The JSONObject constructor does all of the parsing
 * in one pass, and the setters and getters only store and return values. Some parts are always
 * built, while others are built only when the server sends a non-empty object. Callers must
 * therefore be ready for a null topObj or middleObj.
 */
package com.allavio.bone.chat.mvp.bean.cp;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CPBreedBean {
    /**
     * Zero when "left_time" is missing, because fastjson's getLongValue falls back to 0.
     */
    private long leftTime;
    private ImageBean bottomObj;
    private ImageBean topObj;
    private CPBreedMiddleBean middleObj;
    private String breedingText;
    private EpetTargetBean target;

    public CPBreedBean() {
    }

    public CPBreedBean(JSONObject jsonObject) {
        // When the input is rejected here, every field keeps its default: null references and a
        // leftTime of 0.
        if (JSONHelper.isEmpty(jsonObject)) {
            return;
        }
        setBreedingText(jsonObject.getString("breeding_text"));
        setLeftTime(jsonObject.getLongValue("left_time"));
        // The bottom image is created even when "bottom_obj" is absent, so getBottomObj is
        // non-null after any accepted input, unlike the top and middle parts.
        ImageBean bottomObjImage = new ImageBean();
        bottomObjImage.parserJson4(jsonObject.getJSONObject("bottom_obj"));
        setBottomObj(bottomObjImage);
        JSONObject topObjJson = jsonObject.getJSONObject("top_obj");
        // The top image is set only for a present, non-empty object; otherwise topObj stays null.
        if (null != topObjJson && !topObjJson.isEmpty()) {
            ImageBean topObjImage = new ImageBean();
            topObjImage.parserJson4(topObjJson);
            setTopObj(topObjImage);
        }
        JSONObject middleObjJson = jsonObject.getJSONObject("middle_obj");
        // The middle part follows the same rule as the top image, so middleObj stays null unless
        // "middle_obj" holds a non-empty object.
        if (null != middleObjJson && !middleObjJson.isEmpty()) {
            setMiddleObj(new CPBreedMiddleBean(middleObjJson));
        }
        // The target is always constructed, even when "target" is missing, so getTarget is
        // non-null after any accepted input.
        setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
    }

    public void setLeftTime(long leftTime) {
        this.leftTime = leftTime;
    }

    public void setBottomObj(ImageBean bottomObj) {
        this.bottomObj = bottomObj;
    }

    public void setTopObj(ImageBean topObj) {
        this.topObj = topObj;
    }

    public void setMiddleObj(CPBreedMiddleBean middleObj) {
        this.middleObj = middleObj;
    }

    public void setBreedingText(String breedingText) {
        this.breedingText = breedingText;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public long getLeftTime() {
        return leftTime;
    }

    public ImageBean getBottomObj() {
        return bottomObj;
    }

    public ImageBean getTopObj() {
        return topObj;
    }

    public CPBreedMiddleBean getMiddleObj() {
        return middleObj;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public String getBreedingText() {
        return breedingText;
    }
}
