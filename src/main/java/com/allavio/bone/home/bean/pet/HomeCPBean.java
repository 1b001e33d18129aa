/*
 * Holds an avatar, a level text and a jump target for a home-page entry. The show flag records
 * whether the last parse got a non-empty object, so it decides whether the other fields apply.
 */
package com.allavio.bone.home.bean.pet;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class HomeCPBean  {
    //头像
    private String avatar;
    //等级文案
    private String level;
    //跳转
    private EpetTargetBean target;
    //是否显示
    private boolean show;

    public void parse(JSONObject json){
        // An empty object turns show off but leaves the avatar, level and target from an earlier
        // parse, so callers should check isShow before reading them.
        if(JSONHelper.isEmpty(json)){
            show = false;
            return;
        }
        // show becomes true before the fields are read. Any non-empty object turns it on, even one
        // without avatar or level keys.
        show = true;
        setAvatar(json.getString("avatar"));
        setLevel(json.getString("level"));
        setTarget(new EpetTargetBean(json.getJSONObject("target")));
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public boolean isShow() {
        return show;
    }

    public String getLevel() {
        return level;
    }

    public String getAvatar() {
        return avatar;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
