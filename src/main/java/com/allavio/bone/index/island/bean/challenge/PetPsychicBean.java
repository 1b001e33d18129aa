/*
 * Holds one hero's display data parsed from a JSON object: identity, level, avatar, name, win
 * rate, icons, attack parameters, a list of attribute entries and an extra data array. parse fills
 * the fields from the server keys and rebuilds the attribute list, and the getters expose the
 * results. The bean also serves as a row of a bottom list dialog, mapping avatar, name and a fixed
 * "pet" type onto that list's icon, text and icon-type slots, with checked state taken from the
 * base bean.
 */
package com.allavio.bone.index.island.bean.challenge;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.dialog.BottomListDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页-岛屿-首页-我的英雄篇-英雄属性
 */
public class PetPsychicBean extends BaseBean implements BottomListDialog.IBean {
    private String pid;
    private String level;
    private int levelValue;
    //头像
    private String avatar;
    //英雄名
    private String petName;
    //胜率
    private String winRate;
    //低幸运值
    private ImageBean lowLuckIcon;
    //灵兽等级图标
    private ImageBean levelIcon;
    //攻击参数
    private JSONObject attackParam;
    //属性
    private final List<PsychicAttrBean> psychicAttr = new ArrayList<>();
    //额外数据
    private JSONArray additionData;

    public void parse(JSONObject data) {
        // A null object returns early and leaves every previously set field untouched.
        if (data == null) {
            return;
        }
        setPid(data.getString("pid"));
        // The same "level" key is stored twice, as the raw string and as an int; getIntValue gives
        // 0 when the key is missing, so {"level":"3"} yields level "3" and levelValue 3.
        setLevel(data.getString("level"));
        setLevelValue(data.getIntValue("level"));
        setAvatar(data.getString("avatar"));
        setPetName(data.getString("pet_name"));
        setWinRate(data.getString("win_rate"));
        setAttackParam(data.getJSONObject("attack_param"));
        setLevelIcon(new ImageBean().parserJson4(data.getJSONObject("level_icon")));
        // Unlike the level icon, the low-luck icon is only replaced when its key is present, so a
        // reused bean keeps its earlier icon if later data omits it.
        if (data.containsKey("low_luck_icon")) {
            setLowLuckIcon(new ImageBean().parserJson4(data.getJSONObject("low_luck_icon")));
        }
        // Clearing first keeps a repeated parse from appending duplicate attributes; the list
        // itself is final and getPsychicAttr hands out this same instance.
        psychicAttr.clear();
        JSONArray psychicAttrArray = data.getJSONArray("psychic_attr");
        // A missing array counts as size 0, leaving the list empty.
        int size = psychicAttrArray == null ? 0 : psychicAttrArray.size();
        if (size > 0) {
            for (int i = 0; i < size; i++) {
                psychicAttr.add(new PsychicAttrBean(psychicAttrArray.getJSONObject(i)));
            }
        }
        // Assigned directly, so a missing key sets it to null.
        additionData = data.getJSONArray("addition_data");
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setLevelValue(int levelValue) {
        this.levelValue = levelValue;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setWinRate(String winRate) {
        this.winRate = winRate;
    }

    public void setLowLuckIcon(ImageBean lowLuckIcon) {
        this.lowLuckIcon = lowLuckIcon;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setAttackParam(JSONObject attackParam) {
        this.attackParam = attackParam;
    }

    public void setLevelIcon(ImageBean levelIcon) {
        this.levelIcon = levelIcon;
    }

    public String getLevel() {
        return level;
    }

    public int getLevelValue() {
        return levelValue;
    }

    public String getPid() {
        return pid;
    }

    public String getPetName() {
        return petName;
    }

    public String getWinRate() {
        return winRate;
    }

    public ImageBean getLowLuckIcon() {
        return lowLuckIcon;
    }

    public String getAvatar() {
        return avatar;
    }

    public ImageBean getLevelIcon() {
        return levelIcon;
    }

    public JSONObject getAttackParam() {
        return attackParam;
    }

    public JSONArray getAdditionData() {
        return additionData;
    }

    public List<PsychicAttrBean> getPsychicAttr() {
        return psychicAttr;
    }

    @Override
    public String getIcon() {
        return getAvatar();
    }

    @Override
    public String getIconType() {
        return "pet";
    }

    @Override
    public String getText() {
        return getPetName();
    }

    @Override
    public boolean isChecked() {
        return super.isCheck();
    }
}
