/*
 * Models one lucky-day mark. The constructor parses a JSON object into score, unlock state, id,
 * name, normal and active icons, same score, light count, a box image and a target, then records
 * the item's list position through the inherited setIndexOfList. After that the bean is read
 * through getters, and the setters let callers overwrite single fields.
 */
package com.allavio.pet.life.cp.bean.luck;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class LuckyDayMarkBean extends BaseBean {
    private String score;
    private boolean unlock;
    private String markId;
    private String name;
    private String icon;
    private String sameScore;
    private int lightNum;
    private String activeIcon;
    private ImageBean boxObj;
    private EpetTargetBean target;
    /**
     * parse runs before the index is stored, and parse does not touch the index, so the caller's
     * index always ends up on the bean.
     */
    public LuckyDayMarkBean(int index, JSONObject tmpJson) {
        this.parse(tmpJson);
        super.setIndexOfList(index);
    }
    /**
     * A null argument leaves the Java defaults: null strings, unlock false, lightNum 0, and null
     * boxObj and target.
     */
    public void parse(JSONObject tmpJson){
        if(null != tmpJson){
            setScore(tmpJson.getString("score"));
            // Missing unlock or light_num keys read as false and 0 through fastjson's value
            // getters, never as null.
            setUnlock(tmpJson.getBooleanValue("unlock"));
            setMarkId(tmpJson.getString("mark_id"));
            setName(tmpJson.getString("name"));
            setIcon(tmpJson.getString("icon"));
            setActiveIcon(tmpJson.getString("active_icon"));
            setSameScore(tmpJson.getString("same_score"));
            setLightNum(tmpJson.getIntValue("light_num"));
            // Both nested objects are built even when box_obj or target is absent, so each helper
            // then receives null. target always becomes a new EpetTargetBean, while boxObj holds
            // whatever parserJson4 returns.
            setBoxObj(new ImageBean().parserJson4(tmpJson.getJSONObject("box_obj")));
            setTarget(new EpetTargetBean(tmpJson.getJSONObject("target")));
        }
    }

    public void setScore(String score) {
        this.score = score;
    }

    public void setUnlock(boolean unlock) {
        this.unlock = unlock;
    }

    public void setMarkId(String markId) {
        this.markId = markId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public void setSameScore(String sameScore) {
        this.sameScore = sameScore;
    }

    public void setLightNum(int lightNum) {
        this.lightNum = lightNum;
    }

    public void setActiveIcon(String activeIcon) {
        this.activeIcon = activeIcon;
    }

    public void setBoxObj(ImageBean boxObj) {
        this.boxObj = boxObj;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getScore() {
        return score;
    }

    public boolean isUnlock() {
        return unlock;
    }

    public String getMarkId() {
        return markId;
    }

    public String getName() {
        return name;
    }

    public String getIcon() {
        return icon;
    }

    public String getSameScore() {
        return sameScore;
    }

    public int getLightNum() {
        return lightNum;
    }

    public String getActiveIcon() {
        return activeIcon;
    }

    public ImageBean getBoxObj() {
        return boxObj;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
