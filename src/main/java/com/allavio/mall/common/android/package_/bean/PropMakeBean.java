/*
 * Holds one prop entry for a list drawn through PropItemView, filled from a JSON object by parse.
 * parse copies the prop fields, then picks the base view type from the grey flag, so greyed and
 * normal items can be told apart when the list is drawn. The PropItemView.IData methods hand icon,
 * content, name and badge state to the item view. The get and set pairs expose the same fields
 * directly.
 */
package com.allavio.mall.common.android.package_.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.package_.view.PropItemView;
import com.allavio.mall.common.util.json.JSONHelper;

public class PropMakeBean extends BaseBean implements JSONHelper.IData, PropItemView.IData {
    private String propId;
    private String propName;
    private ImageBean propIcon;
    private JSONArray propContent;
    private boolean setGrey;
    private String luckValue;
    private String propType;
    private boolean redDot;

    @Override
    public void parse(JSONObject jsonObject) {
        // An object that JSONHelper reports as empty leaves every field and the view type as they
        // were.
        if(JSONHelper.isEmpty(jsonObject)){
            return;
        }
        setPropId(jsonObject.getString("prop_id"));
        setPropName(jsonObject.getString("prop_name"));
        setPropIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("prop_icon")));
        // prop_content and red_dot are written only when their keys exist, so parsing a second
        // object without them keeps the earlier values. set_grey, by contrast, falls back to false
        // through getBooleanValue.
        if(jsonObject.containsKey("prop_content")){
            setPropContent(jsonObject.getJSONArray("prop_content"));
        }
        setSetGrey(jsonObject.getBooleanValue("set_grey"));
        setLuckValue(jsonObject.getString("luck_value"));
        setPropType(jsonObject.getString("prop_type"));
        if(jsonObject.containsKey("red_dot")){
            setRedDot(jsonObject.getBooleanValue("red_dot"));
        }
        // View type 0 marks a greyed item and 1 a normal one: set_grey true gives 0, and a missing
        // set_grey gives 1.
        if(isSetGrey()){
            super.setViewType(0);
        }else {
            super.setViewType(1);
        }
    }

    @Override
    public ImageBean getIcon() {
        return propIcon;
    }

    @Override
    public JSONArray getContent() {
        return propContent;
    }

    @Override
    public String getName() {
        return propName;
    }

    /**
     * The item view's badge comes straight from red_dot.
     */
    @Override
    public boolean hasBadge() {
        return redDot;
    }
    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setPropContent(JSONArray propContent) {
        this.propContent = propContent;
    }

    public void setSetGrey(boolean setGrey) {
        this.setGrey = setGrey;
    }

    public void setLuckValue(String luckValue) {
        this.luckValue = luckValue;
    }

    public void setPropType(String propType) {
        this.propType = propType;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public String getPropId() {
        return propId;
    }

    public String getPropName() {
        return propName;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    public JSONArray getPropContent() {
        return propContent;
    }

    public boolean isSetGrey() {
        return setGrey;
    }

    public String getLuckValue() {
        return luckValue;
    }

    public String getPropType() {
        return propType;
    }

    public boolean isRedDot() {
        return redDot;
    }
}
