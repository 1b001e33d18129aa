/*
 * Describes one pickup-record row: barrel name and picture, colour, user nickname and avatar,
 * time, amount and an optional pet, all filled from a fastjson object when the bean is
 * constructed. The constructor just calls parse, which builds the nested ImageBean and
 * EpetTargetBean objects and assembles a PetBean by hand from the "pet" object. Except for the
 * pet, values are stored as the server sent them.
 */
package com.allavio.activity.dung.bean.main;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class HungBarrelRecordBeanNew extends BaseBean{
    private String dung_name;
    private String color;
    private String nickname;
    private String dung_pic;
    private ImageBean avatar;
    private String time;
    private String num;
    private PetBean pet;
    private EpetTargetBean target;

    /**
     * The object is parsed right away, so a null argument leaves a bean whose fields are all null.
     */
    public HungBarrelRecordBeanNew(JSONObject json){
        parse(json);
    }

    public void parse(JSONObject json) {
        if(json == null){
            return;
        }
        setDung_name(json.getString("dung_name"));
        setColor(json.getString("color"));
        setNickname(json.getString("nickname"));
        setDung_pic(json.getString("dung_pic"));
        setNum(json.getString("num"));
        // A new ImageBean is always built and handed the "avatar" object, even when that key is
        // missing.
        setAvatar(new ImageBean().parserJson4(json.getJSONObject("avatar")));
        setTime(json.getString("time"));
        // A target object is always created, whatever the "target" key holds.
        setTarget(new EpetTargetBean(json.getJSONObject("target")));
        JSONObject jsonObject = json.getJSONObject("pet");
        // A pet is kept only when the "pet" object has a "pt_name" key; a missing object or one
        // without that key leaves pet null, and callers must check for this.
        if(jsonObject == null || !jsonObject.containsKey("pt_name")){
            setPet(null);
        }else{
            PetBean petBean = new PetBean();
            // Copies the server keys onto the bean one by one; the sex icon comes from
            // "gender_icon" and the type number from "pt_type".
            petBean.setPid(jsonObject.getString("pid"));
            petBean.setPetTypeName(jsonObject.getString("ptype_name"));
            petBean.setPetType(jsonObject.getIntValue("pt_type"));
            petBean.setPetPhotoBean(new ImageBean().parserJson4(jsonObject.getJSONObject("pt_photo")));
            petBean.setPetSexIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("gender_icon")));
            petBean.setPetAge(jsonObject.getString("pt_age"));
            petBean.setPetName(jsonObject.getString("pt_name"));
            setPet(petBean);
        }
    }

    /**
     * "dung_name": "农村大锅",   //肥桶名
     * "dung_pic": "" //肥桶图片
     * "avatar": "" //用户头像
     * "time": "" //时间
     * "num": "" //斤数
     * "pet": {
     * "pt_photo": "1111"  //宠物头像
     * },
     */

    public void setDung_name(String dung_name) {
        this.dung_name = dung_name;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public void setDung_pic(String dung_pic) {
        this.dung_pic = dung_pic;
    }

    public void setAvatar(ImageBean avatar) {
        this.avatar = avatar;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setNum(String num) {
        this.num = num;
    }

    /**
     * Private, so pet can only be set by parse.
     */
    private void setPet(PetBean pet) {
        this.pet = pet;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getDung_name() {
        return dung_name;
    }

    public String getColor() {
        return color;
    }

    public String getNickname() {
        return nickname;
    }

    public String getDung_pic() {
        return dung_pic;
    }

    public ImageBean getAvatar() {
        return avatar;
    }

    public String getTime() {
        return time;
    }

    public String getNum() {
        return num;
    }

    public PetBean getPet() {
        return pet;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
