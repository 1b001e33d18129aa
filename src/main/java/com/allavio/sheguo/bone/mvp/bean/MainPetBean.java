/*
 * Holds one pet avatar for the home page. parse fills the avatar URL and an optional luck-level
 * bean from JSON. getImageUrl hands the avatar to RotationImageView.
 */
package com.allavio.sheguo.bone.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.widget.image.RotationImageView;
import com.allavio.mall.content.circle.bean.template.CT1000.CT1000LuckLevelBean;

/**
 * 首页宠物头像数据
 */
public class MainPetBean implements RotationImageView.IImageUrl, JSONHelper.IData{
    //宠物的头像
    public String avatar;
    //幸运等级信息
    public CT1000LuckLevelBean luckLevelBean;
    @Override
    public void parse(JSONObject data) {
        if(data == null){
            return;
        }
        this.avatar = data.getString("avatar");
        // If "luck_level" is absent, luckLevelBean keeps whatever value it had before.
        if(data.containsKey("luck_level")){
            String jsonStringData = data.getString("luck_level");
            // An empty object or array reads back as "{}" or "[]", and in either case the bean is
            // cleared instead of being parsed.
            if ("{}".equals(jsonStringData) || "[]".equals(jsonStringData)) {
                this.luckLevelBean = null;
            } else {
                this.luckLevelBean = new CT1000LuckLevelBean();
                this.luckLevelBean.parse(data.getJSONObject("luck_level"));
            }
        }
    }
    @Override
    public String getImageUrl() {
        return this.avatar;
    }
}
