/*
 * Holds a boss's mind level: level text and number, icons, raw attribute and addition data, and a
 * list of per-attribute beans. It implements CharmView.ICharmBean by exposing the level icon URL
 * and the level number. parse rebuilds the attribute list on each call and tracks whether any
 * attribute is locked.
 */
package com.allavio.bone.index.island.bean.challenge;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.psychic.view.CharmView;

import java.util.ArrayList;
import java.util.List;

/**
 * ClassName:BeastPsychicBean (boss的心智等级信息)
 */
public class BeastPsychicBean implements CharmView.ICharmBean {
    // Variables ----------------------------------------------------------------------------------------
    private String level;
    private String levelNum;
    private ImageBean levelIcon;
    private JSONObject attrTimes;
    private JSONArray additionData;
    private ImageBean beastIcon;
    /**
     * Final list filled in place; a reference obtained from getPsychicAttr sees the contents
     * change on the next parse.
     */
    private final List<PsychicAttrBean> psychicAttr = new ArrayList<>();
    /**
     * Starts true, and parse only ever sets it to false, on a locked attribute; parsing again does
     * not set it back to true.
     */
    private boolean allUnLock = true;//是否全部为解锁，默认为true,只要有一个锁定则为false

    // Public Methods -----------------------------------------------------------------------------------
    @Override
    public String getIcon() {
        // Returns an empty string instead of null when no level icon was parsed.
        return this.levelIcon == null ? "" : this.levelIcon.getUrl();
    }

    @Override
    public String getValue() {
        return levelNum;
    }

    public void parse(JSONObject data) {
        if (data == null) {
            return;
        }
        this.setLevel(data.getString("level"));
        this.setLevelNum(data.getString("level_num"));
        this.setAttrTimes(data.getJSONObject("attr_times"));
        this.setBeastIcon(new ImageBean().parserJson4(data.getJSONObject("beast_icon")));
        this.setLevelIcon(new ImageBean().parserJson4(data.getJSONObject("level_icon")));
        this.additionData = data.getJSONArray("addition_data");

        // Cleared first so repeated parses replace the list. The local array declared next shadows
        // this field name, which is why the loop adds through this.
        psychicAttr.clear();
        JSONArray psychicAttr = data.getJSONArray("psychic_attr");
        int count = psychicAttr == null ? 0 : psychicAttr.size();
        if (count > 0){
            for (int i=0;i < count;i++){
                PsychicAttrBean attr = new PsychicAttrBean(psychicAttr.getJSONObject(i));
                // One locked entry is enough, e.g. three attributes with only the second locked
                // leave allUnLock false.
                if (attr.isLocked()){
                    allUnLock = false;
                }
                this.psychicAttr.add(attr);
            }
        }
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelNum(String levelNum) {
        this.levelNum = levelNum;
    }

    public void setLevelIcon(ImageBean levelIcon) {
        this.levelIcon = levelIcon;
    }

    public void setAttrTimes(JSONObject attrTimes) {
        this.attrTimes = attrTimes;
    }

    public void setBeastIcon(ImageBean beastIcon) {
        this.beastIcon = beastIcon;
    }

    public boolean isAllUnLock() {
        return allUnLock;
    }

    public String getLevel() {
        return level;
    }

    public ImageBean getBeastIcon() {
        return beastIcon;
    }

    public String getLevelNum() {
        return levelNum;
    }

    public ImageBean getLevelIcon() {
        return levelIcon;
    }

    public JSONObject getAttrTimes() {
        return attrTimes;
    }


    public JSONArray getAdditionData() {
        return additionData;
    }

    public List<PsychicAttrBean> getPsychicAttr() {
        return psychicAttr;
    }
}
