/*
 * Member avatar entry read through parse, which reports the avatar image and whether the entry is
 * the current user through IOreHeapAvatar. A null object leaves avatar null and isSelf false.
 * Otherwise parse creates a new ImageBean and fills it from the avatar object.
 */
package com.allavio.bone.camp.bean.mine;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.camp.bean.detail.mine.IOreHeapAvatar;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * 组员成员数据
 */
public class MemberBean implements IOreHeapAvatar, JSONHelper.IData {
    private ImageBean avatar;
    private boolean isSelf;

    @Override
    public void parse(JSONObject object) {
        if (object == null) {
            return;
        }
        // getBooleanValue reads a missing is_self as false.
        setSelf(object.getBooleanValue("is_self"));
        avatar = new ImageBean();
        avatar.parserJson4(object.getJSONObject("avatar"));
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setSelf(boolean self) {
        isSelf = self;
    }

    @Override
    public ImageBean getAvatar() {
        return avatar;
    }

    @Override
    public boolean isSelf() {
        return isSelf;
    }
}
