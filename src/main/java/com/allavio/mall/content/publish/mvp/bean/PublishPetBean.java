/*
 * Models one selectable pet on the publish page, holding its id, checked state and avatar image.
 * The fields are filled from a fastjson object by parse.
 */
package com.allavio.mall.content.publish.mvp.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class PublishPetBean extends BaseBean {

    /**
     * {
     * "pid": "",//宠物id
     * "is_checked": true,//选中状态
     * "avatar": {} //宠物头像，公共模块头像
     * }
     */

    private boolean isChecked;
    private String pid;
    private ImageBean avatar;

    public PublishPetBean() {
    }

    public PublishPetBean(JSONObject object) {
        parse(object);
    }


    /**
     * A null object leaves all fields unchanged. A missing "is_checked" becomes false through
     * getBooleanValue. avatar is always replaced by a new ImageBean, even when "avatar" is absent.
     */
    public void parse(JSONObject object) {
        if (null == object) {
            return;
        }
        setChecked(object.getBooleanValue("is_checked"));
        setPid(object.getString("pid"));
        ImageBean bean = new ImageBean();
        bean.parserJson4(object.getJSONObject("avatar"));
        setAvatar(bean);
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
