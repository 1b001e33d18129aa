/*
 * Holds one interaction entry, filled from a JSON object by parse, which reports whether the entry
 * was accepted. CPHInteractionLevelBean keeps only the entries for which parse returns true. Once
 * parse succeeds, every field is overwritten from that object.
 */
package com.allavio.pet.life.cp_home.bean;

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
        return String.format("{title:%s,content:%s,bgColor:%s",title,content,bgColor);
    }

    /**
     * Returns false and leaves every field unchanged when the object is null, empty or has no
     * title key, so callers can drop such entries.
     */
    public boolean parse(JSONObject object){
        if(null == object || object.isEmpty()){
            return false;
        }
        if(!object.containsKey("title")){
            return false;
        }
        // These fastjson value getters give false or 0 when a key is absent. A missing unlock,
        // passive or red_dot therefore reads as locked, not passive and no dot.
        setUnlock(object.getBooleanValue("unlock"));
        setPassive(object.getBooleanValue("passive"));
        setRedDot(object.getIntValue("red_dot"));
        // A new ImageBean and a new EpetTargetBean are created even when pic or target is absent,
        // so icon and target are never null after a successful parse.
        setIcon(new ImageBean().parserJson4(object.getJSONObject("pic")));
        setTitle(object.getString("title"));
        setContent(object.getString("content"));
        setBgColor(object.getString("bg_color"));
        setTarget(new EpetTargetBean(object.getJSONObject("target")));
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
