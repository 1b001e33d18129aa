/*
 * Holds level data parsed from a fastjson object: a level icon in a normal and a grey form, a
 * level number and progress, and a list of entries from pet_cp_info. Each entry carries an avatar
 * and its own normal and grey icons, number and progress. parse fills these fields in place.
 * getLevelIcon(boolean) and getCpLevelIcon(boolean) choose between the normal and grey icon.
 */
package com.allavio.sheguo.bone.mvp.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

import java.util.ArrayList;
import java.util.List;

public class MainBottomBean {
    /**
     * Icons are created up front so parse can fill them in place and the getters do not return
     * null unless a setter stores null.
     */
    private ImageBean levelIcon = new ImageBean();

    private ImageBean levelIconGrey = new ImageBean();
    private String levelNum = "";
    private float levelProgress = 0f;

    /**
     * parse never changes this field; only setSelected does.
     */
    private int selected = 0;
    private List<MainBottomCpBean> petCpInfo = new ArrayList<>();

    /**
     * A null json leaves every field unchanged. A missing level object keeps the previous level
     * values, but petCpInfo is always cleared, so a reply without pet_cp_info leaves the list
     * empty.
     */
    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        JSONObject level = json.getJSONObject("level");
        if (level != null) {
            levelIcon.parserJson4(level.getJSONObject("level_icon"));
            levelIconGrey.parserJson4(level.getJSONObject("level_icon_grey"));
            // getString gives null for an absent level_num, replacing the empty default.
            // getFloatValue gives 0 for an absent level_progress.
            levelNum = level.getString("level_num");
            levelProgress = level.getFloatValue("level_progress");
        }
        petCpInfo.clear();
        JSONArray cpArray = json.getJSONArray("pet_cp_info");
        JSONObject cpJson;
        if (cpArray != null && cpArray.size() > 0) {
            MainBottomCpBean cpBean;
            for (int i = 0; i < cpArray.size(); i++) {
                cpJson = cpArray.getJSONObject(i);
                cpBean = new MainBottomCpBean();
                // A null array element still adds an entry: the entry's parse returns early,
                // leaving its avatar and levelNum null and its progress 0.
                cpBean.parse(cpJson);
                petCpInfo.add(cpBean);
            }

        }
    }

    public ImageBean getLevelIcon() {
        return levelIcon;
    }

    /**
     * true returns the normal icon and false returns the grey one.
     */
    public ImageBean getLevelIcon(boolean selected) {
        return selected ? getLevelIcon() : getLevelIconGrey();
    }

    public void setLevelIcon(ImageBean levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getLevelNum() {
        return levelNum;
    }

    public void setLevelNum(String levelNum) {
        this.levelNum = levelNum;
    }

    public float getLevelProgress() {
        return levelProgress;
    }

    public void setLevelProgress(float levelProgress) {
        this.levelProgress = levelProgress;
    }

    /**
     * Returns the live list, which the next parse clears and refills unless setPetCpInfo has
     * replaced it.
     */
    public List<MainBottomCpBean> getPetCpInfo() {
        return petCpInfo;
    }

    public void setPetCpInfo(List<MainBottomCpBean> petCpInfo) {
        this.petCpInfo = petCpInfo;
    }

    public ImageBean getLevelIconGrey() {
        return levelIconGrey;
    }

    public void setLevelIconGrey(ImageBean levelIconGrey) {
        this.levelIconGrey = levelIconGrey;
    }

    public int getSelected() {
        return selected;
    }

    public void setSelected(int selected) {
        this.selected = selected;
    }

    /**
     * An inner, non-static class, so each instance is tied to an enclosing MainBottomBean; parse
     * creates entries from the outer instance.
     */
    public class MainBottomCpBean {
        String avatar;
        private ImageBean cpLevelIcon = new ImageBean();
        private ImageBean cpLevelIconGrey = new ImageBean();
        private String levelNum;
        private float levelProgress;

        /**
         * A missing cp_level leaves both icons at their defaults, levelNum null and progress 0.
         */
        public void parse(JSONObject json) {
            if (json == null) {
                return;
            }
            avatar=json.getString("avatar");
            JSONObject levelJson = json.getJSONObject("cp_level");
            if (levelJson != null) {
                cpLevelIcon.parserJson4(levelJson.getJSONObject("level_icon"));
                cpLevelIconGrey.parserJson4(levelJson.getJSONObject("level_icon_grey"));
                levelNum = levelJson.getString("level_num");
                levelProgress = levelJson.getFloatValue("level_progress");
            }
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public ImageBean getCpLevelIcon() {
            return cpLevelIcon;
        }

        public ImageBean getCpLevelIcon(boolean selected) {
            return selected ? getCpLevelIcon() : getCpLevelIconGrey();
        }

        public void setCpLevelIcon(ImageBean cpLevelIcon) {
            this.cpLevelIcon = cpLevelIcon;
        }

        public String getLevelNum() {
            return levelNum;
        }

        public void setLevelNum(String levelNum) {
            this.levelNum = levelNum;
        }

        public float getLevelProgress() {
            return levelProgress;
        }

        public void setLevelProgress(float levelProgress) {
            this.levelProgress = levelProgress;
        }

        public ImageBean getCpLevelIconGrey() {
            return cpLevelIconGrey;
        }

        public void setCpLevelIconGrey(ImageBean cpLevelIconGrey) {
            this.cpLevelIconGrey = cpLevelIconGrey;
        }
    }
}
