/*
 * Holds one prop shown on the merge screen: its name, icon, compound count and left-count array.
 * These are read from JSON either by the parsing constructor or by a later parse call.
 */
package com.allavio.mall.common.android.package_.bean.altas;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * description：道具合成bean类
 */
public class PropMergeBean extends BaseBean implements JSONHelper.IData {

    private String propName;
    private ImageBean propIcon;
    private String compoundNum;
    private JSONArray leftNum;

    /**
     * Leaves every field null until parse is called.
     */
    public PropMergeBean() {

    }

    /**
     * Parses at construction, so the same input rules as parse apply.
     */
    public PropMergeBean(JSONObject jsonObject) {
        this.parse(jsonObject);
    }


    @Override
    public void parse(JSONObject jsonObject) {
        // No empty check is made before reading, so the object must be non-null. Missing keys
        // leave the matching field null, while propIcon is always a new ImageBean.
        setPropName(jsonObject.getString("prop_name"));
        setCompoundNum(jsonObject.getString("compound_num"));
        setLeftNum(jsonObject.getJSONArray("left_num"));
        setPropIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("prop_icon")));
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setCompoundNum(String compoundNum) {
        this.compoundNum = compoundNum;
    }

    public void setLeftNum(JSONArray leftNum) {
        this.leftNum = leftNum;
    }

    public String getPropName() {
        return propName;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    public String getCompoundNum() {
        return compoundNum;
    }

    public JSONArray getLeftNum() {
        return leftNum;
    }
}
