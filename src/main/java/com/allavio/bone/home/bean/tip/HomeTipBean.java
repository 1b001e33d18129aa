/*
 * Holds one home tip entry read from a fastjson object: the constructor passes it to parse, which
 * copies each key into a field, and the getters expose the result. getIconUrl reduces the parsed
 * icon list to the single URL that is shown.
 */
package com.allavio.bone.home.bean.tip;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

import java.util.List;

public class HomeTipBean {
    /**
     * type : new_msg
     * num : 0
     * new_num :     新消息类型角标，用小红点/new 图片展示
     * target :
     * icon : ["图片地址"]
     * is_avatar : false
     * right_icon : 右侧图标
     */

    private String type;

    /**
     * Both counts stay strings as the JSON gives them; getString yields null for a missing key.
     */
    private String num;
    private String newNum;
    private EpetTargetBean target;
    private List<String> icon;
    private boolean isAvatar;
    private ImageBean rightIcon;

    public HomeTipBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    /**
     * A null object returns early and leaves every field as it was, so a bean built from null
     * keeps null fields and false for isAvatar.
     */
    public void parse(JSONObject data){
        if(null == data){
            return;
        }
        setNum(data.getString("num"));
        setType(data.getString("type"));
        setNewNum(data.getString("new_num"));
        setAvatar(data.getBooleanValue("is_avatar"));
        setTarget(new EpetTargetBean(data.getJSONObject("target")));
        // Assigned directly because there is no icon setter; a missing "icon" key leaves the list
        // null.
        icon = JSON.parseArray(data.getString("icon"), String.class);
        // Only replaced when the key exists, so reparsing data without it keeps the earlier image.
        if(data.containsKey("right_icon")){
            ImageBean rightIconBean = new ImageBean();
            rightIconBean.parserJson4(data.getJSONObject("right_icon"));
            setRightIcon(rightIconBean);
        }
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setNewNum(String newNum) {
        this.newNum = newNum;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public void setRightIcon(ImageBean rightIcon) {
        this.rightIcon = rightIcon;
    }

    public void setAvatar(boolean avatar) {
        isAvatar = avatar;
    }

    public String getType() {
        return type;
    }

    public String getNum() {
        return num;
    }

    public String getNewNum() {
        return newNum;
    }

    public boolean isAvatar() {
        return isAvatar;
    }

    public List<String> getIcon() {
        return icon;
    }

    /**
     * Returns the first entry, e.g. ["a","b"] gives "a", or an empty string for a null or empty
     * list.
     */
    public String getIconUrl(){
        if(null != icon && !icon.isEmpty()){
            return icon.get(0);
        }
        return "";
    }

    public ImageBean getRightIcon() {
        return rightIcon;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
