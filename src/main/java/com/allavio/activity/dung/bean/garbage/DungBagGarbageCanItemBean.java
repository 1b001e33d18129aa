/*
 * Models one entry in the garbage can feed: who did which action with which dung and when, plus an
 * avatar, pet details and a jump target, all read from a fastjson object by parseData. The avatar
 * and pet beans are final and created with the instance, so parseData fills them in place instead
 * of replacing them. test() fills placeholder display values without any JSON.
 */
package com.allavio.activity.dung.bean.garbage;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class DungBagGarbageCanItemBean extends BaseBean {
    /**
     * Built eagerly and never reassigned, so getAvatar never returns null, even when parseData is
     * never called.
     */
    private final ImageBean avatar = new ImageBean();
    private final PetBean pet = new PetBean();

    private String nickName;
    private String dungName;
    private String actionName;
    private String time;
    private String dungPic;
    private String color;
    private String num;
    private EpetTargetBean targetBean;

    /**
     * Leaves every string field and the target null; fill it with test() or the setters.
     */
    public DungBagGarbageCanItemBean() {
    }

    public DungBagGarbageCanItemBean(JSONObject object) {
        parseData(object);
    }

    /**
     * Returns this so it can be chained after the no-argument constructor. It does not set color,
     * num or the target bean, which stay null.
     */
    public DungBagGarbageCanItemBean test() {
        this.avatar.test("http://static.dev.example/app/image/activity/dung/plastics_big.png");
        this.setNickName("皮蛋");
        this.setDungName("传说便便");
        this.setActionName("获得了");
        this.setTime("未来三分钟后");
        this.setDungPic("http://static.dev.example/app/image/activity/dung/plastics_big.png");
        return this;
    }

    /**
     * A null object returns at once and keeps earlier values. Missing string keys become null
     * through fastjson getString. The "target" sub-object, which is null when absent, is passed to
     * a new EpetTargetBean on every call, so the target field is replaced rather than reused.
     */
    public void parseData(JSONObject object) {
        if (null == object) return;
        setDungName(object.getString("dung_name"));
        setColor(object.getString("color"));
        setNum(object.getString("num"));
        setActionName(object.getString("action_name"));
        setNickName(object.getString("nickname"));
        setDungPic(object.getString("dung_pic"));
        setTime(object.getString("time"));
        setTargetBean(new EpetTargetBean(object.getJSONObject("target")));
        // 用户头像
        avatar.parserJson4(object.getJSONObject("avatar"));
        // 宠物信息
        pet.parseCircle(object.getJSONObject("pet"));
    }

    public void setDungName(String dungName) {
        this.dungName = dungName;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public void setDungPic(String dungPic) {
        this.dungPic = dungPic;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setTargetBean(EpetTargetBean targetBean) {
        this.targetBean = targetBean;
    }

    public String getDungName() {
        return dungName;
    }

    public String getColor() {
        return color;
    }

    public String getNum() {
        return num;
    }

    public String getActionName() {
        return actionName;
    }

    public String getNickName() {
        return nickName;
    }

    public String getDungPic() {
        return dungPic;
    }

    public String getTime() {
        return time;
    }

    /**
     * Returns the field itself, so callers see later parses into it, and changes a caller makes
     * show up in this bean.
     */
    public ImageBean getAvatar() {
        return avatar;
    }

    public PetBean getPet() {
        return pet;
    }


    public EpetTargetBean getTargetBean() {
        return targetBean;
    }


}
