/*
 * Holds the user who sent a box: a name, a time tip, an avatar image and a target for that user,
 * all read from one JSONObject by parse.
 */
package com.allavio.bone.mall.bean.buybox;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class BoxSettlementSendUserBean {
    private String userName;

    private String timeTip;

    private ImageBean avatar;

    private EpetTargetBean userTarget;

    public BoxSettlementSendUserBean() {
    }

    public BoxSettlementSendUserBean(JSONObject object) {
        parse(object);
    }

    /**
     * A null object throws a NullPointerException at the first getString call. The user target has
     * no key of its own; it is taken from the ImageBean parsed from the avatar object, so it
     * changes only when the avatar data changes.
     */
    public void parse(JSONObject object) {
        setUserName(object.getString("user_name"));
        setTimeTip(object.getString("time_tip"));
        ImageBean imageBean = new ImageBean();
        imageBean.parserJson4(object.getJSONObject("avatar"));
        setAvatar(imageBean);
        setUserTarget(imageBean.getTarget());
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setTimeTip(String timeTip) {
        this.timeTip = timeTip;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setUserTarget(EpetTargetBean userTarget) {
        this.userTarget = userTarget;
    }

    public String getUserName() {
        return userName;
    }

    public String getTimeTip() {
        return timeTip;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public EpetTargetBean getUserTarget() {
        return userTarget;
    }
}
