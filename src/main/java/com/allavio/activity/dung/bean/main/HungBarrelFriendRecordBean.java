/*
 * Holds one friend record and fills itself from a fastjson JSONObject, either through the
 * JSONObject constructor or a later parse call. Plain string fields are read directly, and the
 * nested avatar, pet photo and gender icon objects go through ImageBean.parserJson4. A pet is
 * built only when the "pet" object carries a "pt_name" key; otherwise the pet is set to null.
 */
package com.allavio.activity.dung.bean.main;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;

public class HungBarrelFriendRecordBean {
    public HungBarrelFriendRecordBean(){

    }
    public HungBarrelFriendRecordBean(JSONObject object){
        parse(object);
    }
    /**
     * A null object leaves every field as it was; for a non-null object, a missing key makes
     * getString yield null.
     */
    public void parse(JSONObject object){
        if(object != null){
            setDung_name(object.getString("dung_name"));
            setColor(object.getString("color"));
            setNickname(object.getString("nickname"));
            setDung_pic(object.getString("dung_pic"));
            setAvatar(new ImageBean().parserJson4(object.getJSONObject("avatar")));
            setTime(object.getString("time"));
            JSONObject petObject = object.getJSONObject("pet");
            // The presence of "pt_name" alone decides: {"pet":{"pid":"7"}} gives a null pet even
            // though other pet keys are present.
            if(petObject != null && petObject.containsKey("pt_name")){
                PetBean bean = new PetBean();
                bean.setPid(petObject.getString("pid"));
                bean.setPetTypeName(petObject.getString("ptype_name"));
                // getIntValue gives 0 when "pt_type" is missing or null.
                bean.setPetType(petObject.getIntValue("pt_type"));
                bean.setPetPhotoBean(new ImageBean().parserJson4(petObject.getJSONObject("pt_photo")));
                bean.setPetSexIcon(new ImageBean().parserJson4(petObject.getJSONObject("gender_icon")));
                bean.setPetAge(petObject.getString("pt_age"));
                bean.setPetName(petObject.getString("pt_name"));
                setPet(bean);
            }else{
                // Cleared explicitly, so parsing again drops a pet left over from an earlier
                // parse.
                setPet(null);
            }
        }
    }

    private String dung_name;
    private String color;
    private String nickname;
    private String dung_pic;
    private ImageBean avatar;
    private String time;
    private PetBean pet;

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

    /**
     * Private, so the pet can be set only through parse.
     */
    private void setPet(PetBean pet) {
        this.pet = pet;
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

    public PetBean getPet() {
        return pet;
    }
}
