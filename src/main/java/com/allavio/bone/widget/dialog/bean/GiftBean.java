/*
 * Describes a gifted item parsed from JSON: its icon, its name, its quantity as a string and a
 * target to open when it is used. The JSON constructor skips parsing on null, which leaves all
 * four fields null, as the no-argument constructor does.
 */
package com.allavio.bone.widget.dialog.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class GiftBean extends BaseBean {
    /**	道具图标 */
    private ImageBean propIcon;
    /**	道具名称 */
    private String propName;
    /**	赠送数量 */
    private String propNum;
    /**	使用的目标地址 */
    private EpetTargetBean useTarget;

    public GiftBean() {
    }

    public GiftBean(JSONObject data) {
        if (null == data) {
            return;
        }
        parse(data);
    }

    /**
     * A new ImageBean and a new EpetTargetBean are built on every call and given the nested
     * "prop_icon" and "use_target" objects, so parsing again replaces the previous icon and target
     * instead of updating them.
     */
    public void parse(JSONObject data) {
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(data.getJSONObject("prop_icon"));
        setPropIcon(imageBean);
        setPropName(data.getString("prop_name"));
        setPropNum(data.getString("prop_num"));
        EpetTargetBean epetTargetBean = new EpetTargetBean();
        epetTargetBean.parse(data.getJSONObject("use_target"));
        setUseTarget(epetTargetBean);
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setPropNum(String propNum) {
        this.propNum = propNum;
    }

    public void setUseTarget(EpetTargetBean useTarget) {
        this.useTarget = useTarget;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    public String getPropName() {
        return propName;
    }

    public String getPropNum() {
        return propNum;
    }

    public EpetTargetBean getUseTarget() {
        return useTarget;
    }
}
