/*
 * Holds one achievement entry read from a fastjson object: a name, an achieve count kept as text,
 * an optional picture, a sub-name and an active flag. Callers either pass the JSON to the
 * constructor or create an empty bean and call parse themselves, and SignRewardBean builds one for
 * each element of its achievement array.
 */
package com.allavio.mall.personal.other.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class AchievementBean extends BaseBean {
    public AchievementBean() {}
    public AchievementBean(JSONObject jsonObject) {
        parse(jsonObject);
    }
    private String name;
    private String achieveNum;
    private ImageBean pic;
    private String subName;
    private boolean isActive;

    /**
     * A null object leaves every field at its default. A missing string key comes back null from
     * getString and a missing is_active reads as false, so partial JSON still yields a bean.
     */
    public void parse(JSONObject jsonObject) {
        if(null== jsonObject){
            return;
        }
        setName(jsonObject.getString("name"));
        setAchieveNum(jsonObject.getString("achieve_num"));
        // The picture is read as text only so it can be tested. getString renders a nested object
        // as its JSON text, so an empty object arrives as the two characters {}.
        String tempJson = jsonObject.getString("pic");
        setSubName(jsonObject.getString("sub_name"));
        setActive(jsonObject.getBooleanValue("is_active"));
        // only parse the picture when it is a non-empty object
        if(!TextUtils.isEmpty(tempJson) && !"{}".equals(tempJson)) {
            ImageBean tempBean = new ImageBean();
            tempBean.parserJson4(jsonObject.getJSONObject("pic"));
            setPic(tempBean);
        }
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAchieveNum() {
        return achieveNum;
    }

    public void setAchieveNum(String achieveNum) {
        this.achieveNum = achieveNum;
    }

    public ImageBean getPic() {
        return pic;
    }

    public void setPic(ImageBean pic) {
        this.pic = pic;
    }

    public String getSubName() {
        return subName;
    }

    public void setSubName(String subName) {
        this.subName = subName;
    }

    public boolean isActive() {
        return isActive;
    }

    public void setActive(boolean active) {
        isActive = active;
    }
}
