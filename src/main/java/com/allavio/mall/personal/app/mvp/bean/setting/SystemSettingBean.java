package com.allavio.mall.personal.app.mvp.bean.setting;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One row of the settings lists: type 0 a named switch (member/setting.html items), type 1 a menu
 * entry (name and key), type 2 a user (avatar, name, user id as key, target) of a privacy list.
 */
public class SystemSettingBean implements MultiItemEntity {
    private final int itemType;
    private String name;
    private String key;
    private boolean value;
    private String settingType;
    private EpetTargetBean target;

    public SystemSettingBean(String name, String key) {
        this.itemType = 1;
        this.name = name;
        this.key = key;
    }

    public SystemSettingBean(int itemType, JSONObject data) {
        this.itemType = itemType;
        if (itemType == 2) {
            name = data.getString("nickname");
            key = data.getString("user_id");
            settingType = data.getString("avatar");
            target = new EpetTargetBean(data.getJSONObject("target"));
        } else {
            name = data.getString("name");
            key = data.getString("key");
            value = "1".equals(data.getString("value"));
        }
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getKey() {
        return key;
    }

    public boolean isValue() {
        return value;
    }

    public void setValue(boolean value) {
        this.value = value;
    }

    public String getSettingType() {
        return settingType;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
