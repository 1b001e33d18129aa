/*
 * One item in a row of luck equipment, with an icon, prop id, red dot, top image and jump target.
 * parse fills these from JSON through JSONHelper.IData, while text and itemType come only from the
 * constructors and setters. text starts as an empty string because parse never sets it.
 */
package com.allavio.bone.home.bean.pet;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class PetLuckEquipsBean implements JSONHelper.IData {
    private String text;
    private String propId;
    private boolean redDot = false;
    private String icon;
    private ImageBean topIcon;
    /**
     * itemType is set only by a constructor: 1 by default, otherwise the index passed in. parse
     * never changes it.
     */
    private int itemType = 1;
    //跳转
    private EpetTargetBean target;

    public PetLuckEquipsBean() {
        setText("");
    }

    /**
     * The index given here becomes the item type that getItemType returns.
     */
    public PetLuckEquipsBean(int index) {
        super();
        itemType = index;
        setText("");
    }

    @Override
    public void parse(JSONObject json) {
        // An empty object leaves every field, including the red dot, as it was.
        if(JSONHelper.isEmpty(json)){
            return;
        }
        // A missing "red_dot" key resets the red dot to false, so a red dot left on by an earlier
        // parse is cleared.
        if(json.containsKey("red_dot")){
            setRedDot(json.getBoolean("red_dot"));
        }else{
            setRedDot(false);
        }
        setIcon(json.getString("icon"));
        setPropId(json.getString("prop_id"));
        // The top image is built by ImageBean.parserJson4 from the "top_icon" object, and its
        // return value is stored as topIcon.
        setTopIcon(new ImageBean().parserJson4(json.getJSONObject("top_icon")));
        // A target bean is created even when "target" is absent.
        setTarget(new EpetTargetBean(json.getJSONObject("target")));
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setRedDot(boolean redDot) {
        this.redDot = redDot;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setTopIcon(ImageBean topIcon) {
        this.topIcon = topIcon;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getText() {
        return text;
    }

    public String getPropId() {
        return propId;
    }

    public boolean isRedDot() {
        return redDot;
    }

    public String getIcon() {
        return icon;
    }

    public ImageBean getTopIcon() {
        return topIcon;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public int getItemType() {
        return itemType;
    }
}
