/*
 * Holds one per-user list item with view type 2, read from JSON. The avatar color and avatar text
 * are copied as given, and the target is parsed only from a non-empty object, so getTarget returns
 * null otherwise. Unlike IncubatorItemEggBean.getAvatarColor, no default color is supplied.
 */
package com.allavio.bone.camp.bean.incubator;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 用户的数据
 */
public class IncubatorUserData extends BaseBean {
    /**
     * 颜色
     */
    private String avatarColor;
    /**
     * 昵称
     */
    private String avatar;
    /**
     * id点击跳转
     */
    private EpetTargetBean target;

    public IncubatorUserData(JSONObject jsonObject) {
        setViewType(2);
        setAvatarColor(jsonObject.getString("avatar_color"));
        setAvatar(jsonObject.getString("avatar"));
        JSONObject jsonObj = jsonObject.getJSONObject("target");
        // Both a missing key and an empty object leave target null. Otherwise the bean is created
        // empty and then filled by parse.
        if(jsonObj != null && !jsonObj.isEmpty()){
            EpetTargetBean epetTargetBean = new EpetTargetBean();
            epetTargetBean.parse(jsonObj);
            target = epetTargetBean;
        }
    }

    public void setAvatarColor(String avatarColor) {
        this.avatarColor = avatarColor;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getAvatarColor() {
        return avatarColor;
    }

    public String getAvatar() {
        return avatar;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
