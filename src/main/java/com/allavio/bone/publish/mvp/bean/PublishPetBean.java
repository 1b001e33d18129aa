/*
 * Holds one pet choice for the publish page: a checked flag, a pet id and an avatar image, filled
 * from a fastjson object by parse, which the JSON constructor calls.
 */
package com.allavio.bone.publish.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class PublishPetBean extends BaseBean {
    /**
     * 是否选中
     */
    private boolean isChecked;
    /**
     * 宠物id
     */
    private String pid;
    /**
     * 头像
     */
    private ImageBean avatar;

    public PublishPetBean() {
    }

    public PublishPetBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    /**
     * Null input leaves the bean at its defaults. A missing is_checked reads as false, and avatar
     * is a new ImageBean whenever parsing runs.
     */
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        setChecked(jsonObject.getBooleanValue("is_checked"));
        setPid(jsonObject.getString("pid"));
        ImageBean avatar = new ImageBean();
        avatar.parserJson4(jsonObject.getJSONObject("avatar"));
        setAvatar(avatar);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }
}
