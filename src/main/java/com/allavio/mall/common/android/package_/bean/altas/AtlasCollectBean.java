/*
 * Holds one collected atlas entry: name, icon, content lines, badge flag and a jump target, all
 * read from a JSON object by parse.
 */
package com.allavio.mall.common.android.package_.bean.altas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class AtlasCollectBean implements JSONHelper.IData {
    private boolean redDot;
    private EpetTargetBean target;
    private JSONArray propContent;
    private String propName;
    private ImageBean propIcon;

    @Override
    public void parse(JSONObject jsonObject) {
        // An object that JSONHelper reports as empty leaves every field untouched.
        if(JSONHelper.isEmpty(jsonObject)){
            return;
        }
        setPropName(jsonObject.getString("prop_name"));
        // Unlike the keyed checks in PropMakeBean, prop_content is always read, so a missing key
        // clears it to null.
        setPropContent(jsonObject.getJSONArray("prop_content"));
        setPropIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("prop_icon")));
        setRedDot(jsonObject.getBooleanValue("red_dot"));
        // target is always a new EpetTargetBean, built even when the target key is missing.
        setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropContent(JSONArray propContent) {
        this.propContent = propContent;
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getPropName() {
        return propName;
    }

    public JSONArray getPropContent() {
        return propContent;
    }

    /**
     * True for both a null and a zero-length content array, so callers can test this one method
     * before reading getPropContent.
     */
    public boolean isNullContent(){
        return propContent == null || propContent.isEmpty();
    }
    public ImageBean getPropIcon() {
        return propIcon;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
