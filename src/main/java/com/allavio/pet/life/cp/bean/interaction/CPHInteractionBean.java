/*
 * Holds one interaction entry parsed from JSON: lock and passive flags, a red-dot count, an icon,
 * title and content text, a background colour string and a target. parse fills every field from
 * one object and returns whether the object was usable. Callers rely on that result to decide
 * whether to keep the entry.
 */
package com.allavio.pet.life.cp.bean.interaction;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CPHInteractionBean {
    private boolean unlock;
    private int redDot;
    private ImageBean icon;

    private String title;
    private String content;

    private String bgColor;

    private boolean passive;
    private EpetTargetBean target;

    @Override
    public String toString() {
        return String.format("{" + "title:%s," +"content:%s,bgColor:%s", title,content,bgColor);
    }

    public boolean parse(JSONObject json){
        // On false nothing is set, so a reused instance keeps its earlier values.
        if(json == null || json.isEmpty()){
            return false;
        }
        // Entries without a title key are rejected, even when every other key is present.
        if(!json.containsKey("title")){
            return false;
        }
        // Missing flags and the missing count default to false and 0 through fastjson's value
        // getters, while the string getters below give null.
        setUnlock(json.getBooleanValue("unlock"));
        setPassive(json.getBooleanValue("passive"));
        setRedDot(json.getIntValue("red_dot"));

        setIcon(new ImageBean().parserJson4(json.getJSONObject("pic")));

        setTitle(json.getString("title"));
        setContent(json.getString("content"));
        setBgColor(json.getString("bg_color"));

        // A target object is always built, even when the target key is absent.
        setTarget(new EpetTargetBean(json.getJSONObject("target")));

        return true;
    }


    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public void setRedDot(int redDot) {
        this.redDot = redDot;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public void setPassive(boolean passive) {
        this.passive = passive;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }


    public boolean isUnlock() {
        return unlock;
    }

    public int getRedDot() {
        return redDot;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public String getTitle() {
        return title;
    }

    public boolean isPassive() {
        return passive;
    }

    public String getBgColor() {
        return bgColor;
    }

    public String getContent() {
        return content;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
