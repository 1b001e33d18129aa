/*
 * Holds the data the prop dialog shows for one prop: its id, description lines, the most units
 * usable, whether use is allowed, and the button tip and remaining-count texts. The parse method
 * fills all of these from one fastjson object, and the getters serve them to
 * PropBottleDialog.bindData.
 */
package com.allavio.mall.common.android.package_.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

public class PropBottleBean {
    //道具ID
    private String propId;
    //使用说明
    private JSONArray useDesc;
    //最大可使用数量
    private int maxUseNum;
    //是否可点击
    private boolean canUse;

    private String tipText;

    private String lefText;

    /**
     * Copies every field from the JSON object, and a null object changes nothing. A missing number
     * or boolean key comes back as 0 or false from fastjson's Value getters, while a missing
     * string or array key gives null.
     */
    public void parse(JSONObject object) {
        if (object != null) {
            setPropId(object.getString("prop_id"));
            setUseDesc(object.getJSONArray("use_desc"));
            setMaxUseNum(object.getIntValue("max_use_num"));
            setCanUse(object.getBooleanValue("can_use"));
            // The tip text is read from key button_tip and the remaining text from left_text, so
            // the JSON keys do not match the field names.
            setTipText(object.getString("button_tip"));
            setLefText(object.getString("left_text"));
        }
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setUseDesc(JSONArray useDesc) {
        this.useDesc = useDesc;
    }

    public void setCanUse(boolean canUse) {
        this.canUse = canUse;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
    }

    public void setLefText(String lefText) {
        this.lefText = lefText;
    }

    public void setMaxUseNum(int maxUseNum) {
        this.maxUseNum = maxUseNum;
    }

    public String getPropId() {
        return propId;
    }

    public JSONArray getUseDesc() {
        return useDesc;
    }

    public int getMaxUseNum() {
        return maxUseNum;
    }

    public boolean isCanUse() {
        return canUse;
    }

    public String getLefText() {
        return lefText;
    }

    public String getTipText() {
        return tipText;
    }
}
