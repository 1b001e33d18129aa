/*
 * Holds one prop parsed from JSON: a name and a count kept as strings, an icon image and an
 * optional jump target. CampBuildItemBean creates one of these for each prop_list element, and the
 * constructor parses immediately.
 */
package com.allavio.bone.camp.bean.builder;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CampBuildPropBean {
    /**
     * prop_name : string
     * prop_num : string
     * prop_icon
     * use_target
     */

    private String propName;
    /**
     * Kept as the raw prop_num string, with no conversion to a number.
     */
    private String propNum;
    private ImageBean propIcon;
    private EpetTargetBean useTarget;

    public CampBuildPropBean() {
    }
    public CampBuildPropBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        setPropName(jsonObject.getString("prop_name"));
        setPropNum(jsonObject.getString("prop_num"));
        // An ImageBean is always created and stored, even when prop_icon is absent, so getPropIcon
        // is non-null after parse.
        ImageBean iconBean = new ImageBean();
        iconBean.parserJson4(jsonObject.getJSONObject("prop_icon"));
        setPropIcon(iconBean);
        final JSONObject targetJson = jsonObject.getJSONObject("use_target");
        // use_target is parsed only when it is present and has at least one key. Otherwise
        // useTarget keeps its earlier value, which is null on a fresh bean, so callers must check
        // it before use.
        if(targetJson != null && !targetJson.isEmpty()){
            EpetTargetBean epetTargetBean = new EpetTargetBean();
            epetTargetBean.parse(targetJson);
            setUseTarget(epetTargetBean);
        }
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropNum(String propNum) {
        this.propNum = propNum;
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setUseTarget(EpetTargetBean useTarget) {
        this.useTarget = useTarget;
    }

    public String getPropName() {
        return propName;
    }

    public String getPropNum() {
        return propNum;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    public EpetTargetBean getUseTarget() {
        return useTarget;
    }
}
