/*
 * Holds one tool entry parsed from a JSON object: its name, description, icon, red-dot flag and
 * tap target. The grey flag sets its view type, so the adapter shows the entry with either the
 * normal layout or the greyed one. ToolsItemView.bindData reads the display fields, and
 * ToolsItemClickSupport reads the target when the entry is tapped.
 */
package com.allavio.bone.index.tools.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class IndexToolsBean extends BaseBean implements JSONHelper.IData {
    /** 描述信息 */
    private String positionDesc;
    /** 是否置灰 */
    private boolean setGrey;
    /** 是否有红点 */
    private boolean redDot;
    /** name信息*/
    private String positionName;
    /** 图标 */
    private ImageBean positionIcon;
    /** 点击后跳转 */
    private EpetTargetBean target;

    /**
     * Type 0 is the default; parse replaces it with 0 or 1 once the grey flag is known.
     */
    public IndexToolsBean() {
        super(0);
    }

    @Override
    public void parse(JSONObject data) {
        // Empty input leaves every field at its default and the view type at 0.
        if(JSONHelper.isEmpty(data)){
            return;
        }
        // fastjson's getBooleanValue gives false for a missing key, so an absent red_dot or
        // set_grey means no badge and no greying.
        setRedDot(data.getBooleanValue("red_dot"));
        setSetGrey(data.getBooleanValue("set_grey"));
        setPositionDesc(data.getString("position_desc"));
        setPositionName(data.getString("position_name"));
        // An ImageBean is created even when position_icon is absent, so after a non-empty parse
        // getPositionIcon is never null.
        ImageBean icon = new ImageBean();
        icon.parserJson4(data.getJSONObject("position_icon"));
        setPositionIcon(icon);
        // The target is likewise always a new object after a non-empty parse, even if the JSON has
        // no target key.
        setTarget(new EpetTargetBean(data.getJSONObject("target")));
        // For example, set_grey true gives type 1, and the adapter then binds a ToolsItemGrayView.
        if(isSetGrey()){
            super.setViewType(1);
        }else{
            super.setViewType(0);
        }
    }

    public void setPositionDesc(String positionDesc) {
        this.positionDesc = positionDesc;
    }

    public void setSetGrey(boolean setGrey) {
        this.setGrey = setGrey;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public void setPositionName(String positionName) {
        this.positionName = positionName;
    }

    public void setPositionIcon(ImageBean positionIcon) {
        this.positionIcon = positionIcon;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getPositionDesc() {
        return positionDesc;
    }

    public boolean isSetGrey() {
        return setGrey;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public String getPositionName() {
        return positionName;
    }

    public ImageBean getPositionIcon() {
        return positionIcon;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
