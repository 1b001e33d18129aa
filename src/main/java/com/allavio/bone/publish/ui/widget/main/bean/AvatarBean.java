/*
 * Holds one selectable avatar entry built from a JSON object: parse fills the id, image, pet flag,
 * placeholder text and the inherited check flag, which PublishMainSwitchAvatarBean later scans
 * through isCheck to find the chosen avatar.
 */
package com.allavio.bone.publish.ui.widget.main.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class AvatarBean extends BaseBean{
    private String pid;
    private ImageBean avatar;
    private boolean isPet;
    private String placeholder;

    public AvatarBean(){}
    public AvatarBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    /**
     * A null object returns early and leaves every field as it was; otherwise a new ImageBean is
     * created and assigned whether or not the "avatar" key is present.
     */
    public void parse(JSONObject jsonObject){
        if (null == jsonObject){
            return;
        }
        setPet(jsonObject.getBooleanValue("is_pet"));
        ImageBean bean = new ImageBean();
        bean.parserJson4(jsonObject.getJSONObject("avatar"));
        setAvatar(bean);
        setPid(jsonObject.getString("pid"));
        // The "is_checked" value becomes the flag that isCheck reads back when the selected
        // position is searched.
        setCheck(jsonObject.getBooleanValue("is_checked"));
        setPlaceholder(jsonObject.getString("placeholder"));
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

    public boolean isPet() {
        return isPet;
    }

    public void setPet(boolean pet) {
        isPet = pet;
    }

    public String getPlaceholder() {
        return placeholder;
    }

    public void setPlaceholder(String placeholder) {
        this.placeholder = placeholder;
    }
}
