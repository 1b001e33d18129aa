/*
 * Holds a post's like data: the count, icons for the unliked and liked states, and a progress
 * percentage. Two parse overloads read the same keys from either a fastjson or an org.json object.
 * A num of -1 is the no-data marker that isEmpty tests. setLikeNum changes the count locally after
 * a like or unlike.
 */
package com.allavio.mall.content.circle.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * 点赞
 */
public class CircleLikeBean {

    public CircleLikeBean(){}

    public CircleLikeBean(JSONObject value){
        parse(value);
    }

    public void parse(JSONObject value){
        // A null object or a missing "num" key sets the marker and returns, leaving the icons and
        // percentage as they were.
        if(null == value || !value.containsKey("num")){
            setNum(-1);
            return;
        }
        setNum(value.getIntValue("num"));
        setIcon(new ImageBean().parserJson4(value.getJSONObject("icon")));
        setIconOn(new ImageBean().parserJson4(value.getJSONObject("icon_on")));
        // fastjson's getFloatValue gives 0 when "percent" is missing.
        setPercent(value.getFloatValue("percent"));
    }

    public void parse(org.json.JSONObject value){
        if(null == value || !value.has("num")){
            setNum(-1);
            return;
        }
        setNum(value.optInt("num"));
        setIcon(new ImageBean().parserJson4(value.optJSONObject("icon")));
        setIconOn(new ImageBean().parserJson4(value.optJSONObject("icon_on")));
        // org.json's optDouble gives NaN when "percent" is missing or not a number, and the float
        // cast keeps it NaN.
        setPercent((float) value.optDouble("percent"));
    }

    /**
     * Only -1 counts as empty, so a real count of 0 is still shown.
     */
    public boolean isEmpty(){
        return num == -1;
    }

    /**
     * 点赞数
     */
    private int num = -1;
    /**
     * 图标(无点赞)
     */
    private ImageBean icon;

    /**
     * 图标(有点赞)
     */
    private ImageBean iconOn;

    /**
     * 高级帖点赞进度条百分比
     */
    private float percent;

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public ImageBean getIconOn() {
        return iconOn;
    }

    public void setIconOn(ImageBean iconOn) {
        this.iconOn = iconOn;
    }

    public float getPercent() {
        return percent;
    }

    public void setPercent(float percent) {
        this.percent = percent;
    }

    /**
     * A like adds one; an unlike takes one away and stops at 0, so 0 becomes -1 and then 0 again.
     */
    public void setLikeNum(boolean like){
        if(like){
            num++;
        }else{
            num--;
            num = Math.max(num, 0);
        }
    }
}
