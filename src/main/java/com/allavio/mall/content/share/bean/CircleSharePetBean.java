/*
 * Holds a pet's profile as shown on a share card, filled by parse from a fastjson object keyed by
 * the same snake_case names as the fields. parse copies each key into its field through the
 * setters. It turns the two image entries into ImageBean objects and keeps every other value,
 * numeric-looking ids, ages and flags included, as a String. The getters return the stored values
 * and ImageBean instances as they are, with no copying.
 */
package com.allavio.mall.content.share.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class CircleSharePetBean {
    private String pid;
    private String pt_id;
    private String pt_name;
    private String  pt_pic;
    /**
     * Replaced on every successful parse by a newly built ImageBean made from the "pt_photo"
     * sub-object.
     */
    private ImageBean pt_photo;
    private String ptype_name;
    private String pt_age;
    private String pt_birth;
    private String pt_main_id;
    private String pt_type;
    private String pt_sex;
    /**
     * Built the same way as pt_photo, from "pt_sex_icon".
     */
    private ImageBean pt_sex_icon;
    private String uid;
    private String pt_sterilization;
    private String is_main;
    private String active_area_name;
    private String card_number;
    private String createtime;
    private String city_name;
    private String province_id;
    private String city_id;
    private String pet_type_rank;
    private String signature;
    private String dog_certificate;


    /**
     * Reads every field in one pass with no validation, so a key missing from the object sets its
     * field to null, since fastjson getString returns null for absent keys. Numbers in the JSON
     * come back from getString as their text form; for example, a pt_age of 3 becomes "3".
     */
    public void parse(JSONObject data){
        // A null object and one without "pid" both leave all fields as they were, so "pid" acts as
        // the marker that pet data is present; an empty object is ignored the same way.
        if(null == data
            || !data.containsKey("pid")){
            return;
        }
        setPid(data.getString("pid"));
        setPt_id(data.getString("pt_id"));
        setPt_name(data.getString("pt_name"));
        setPt_pic(data.getString("pt_pic"));
        // getJSONObject yields null when "pt_photo" is missing, and that null is still handed to
        // parserJson4; pt_photo is set to whatever that call returns rather than left unchanged.
        setPt_photo(new ImageBean().parserJson4(data.getJSONObject("pt_photo")));
        setPtype_name(data.getString("ptype_name"));
        setPt_age(data.getString("pt_age"));
        setPt_birth(data.getString("pt_birth"));
        setPt_main_id(data.getString("pt_main_id"));
        setPt_type(data.getString("pt_type"));
        setPt_sex(data.getString("pt_sex"));
        // Handled the same way as pt_photo: the icon is rebuilt from "pt_sex_icon" even when that
        // key is absent.
        setPt_sex_icon(new ImageBean().parserJson4(data.getJSONObject("pt_sex_icon")));
        setUid(data.getString("uid"));
        setPt_sterilization(data.getString("pt_sterilization"));
        setIs_main(data.getString("is_main"));
        setActive_area_name(data.getString("active_area_name"));
        setCard_number(data.getString("card_number"));
        setCreatetime(data.getString("createtime"));
        setCity_name(data.getString("city_name"));
        setProvince_id(data.getString("province_id"));
        setCity_id(data.getString("city_id"));
        setPet_type_rank(data.getString("pet_type_rank"));
        setSignature(data.getString("signature"));
        setDog_certificate(data.getString("dog_certificate"));
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPt_id(String pt_id) {
        this.pt_id = pt_id;
    }

    public void setPt_name(String pt_name) {
        this.pt_name = pt_name;
    }

    public void setPt_pic(String pt_pic) {
        this.pt_pic = pt_pic;
    }


    /**
     * Takes an already built ImageBean; parse supplies the result of parserJson4 here.
     */
    public void setPt_photo(ImageBean photo){
        this.pt_photo = photo;
    }

    public void setPtype_name(String ptype_name) {
        this.ptype_name = ptype_name;
    }

    public void setPt_age(String pt_age) {
        this.pt_age = pt_age;
    }

    public void setPt_birth(String pt_birth) {
        this.pt_birth = pt_birth;
    }

    public void setPt_main_id(String pt_main_id) {
        this.pt_main_id = pt_main_id;
    }

    public void setPt_type(String pt_type) {
        this.pt_type = pt_type;
    }

    public void setPt_sex(String pt_sex) {
        this.pt_sex = pt_sex;
    }

    public void setPt_sex_icon(ImageBean icon){
        this.pt_sex_icon = icon;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPt_sterilization(String pt_sterilization) {
        this.pt_sterilization = pt_sterilization;
    }

    public void setIs_main(String is_main) {
        this.is_main = is_main;
    }

    public void setActive_area_name(String active_area_name) {
        this.active_area_name = active_area_name;
    }

    public void setCard_number(String card_number) {
        this.card_number = card_number;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public void setCity_name(String city_name) {
        this.city_name = city_name;
    }

    public void setProvince_id(String province_id) {
        this.province_id = province_id;
    }

    public void setCity_id(String city_id) {
        this.city_id = city_id;
    }

    public void setPet_type_rank(String pet_type_rank) {
        this.pet_type_rank = pet_type_rank;
    }

    public void setSignature(String signature) {
        this.signature = signature;
    }

    public void setDog_certificate(String dog_certificate) {
        this.dog_certificate = dog_certificate;
    }

    public String getPid() {
        return pid;
    }

    public String getPt_id() {
        return pt_id;
    }

    public String getPt_name() {
        return pt_name;
    }

    public String getPt_pic() {
        return pt_pic;
    }

    /**
     * Returns the stored ImageBean itself, so changes made through it show up in this bean.
     */
    public ImageBean getPt_photo() {
        return pt_photo;
    }

    public String getPtype_name() {
        return ptype_name;
    }

    public String getPt_age() {
        return pt_age;
    }

    public String getPt_birth() {
        return pt_birth;
    }

    public String getPt_main_id() {
        return pt_main_id;
    }

    public String getPt_type() {
        return pt_type;
    }

    public String getPt_sex() {
        return pt_sex;
    }

    public ImageBean getPt_sex_icon() {
        return pt_sex_icon;
    }

    public String getUid() {
        return uid;
    }

    public String getPt_sterilization() {
        return pt_sterilization;
    }

    public String getIs_main() {
        return is_main;
    }

    public String getActive_area_name() {
        return active_area_name;
    }

    public String getCard_number() {
        return card_number;
    }

    public String getCreatetime() {
        return createtime;
    }

    public String getCity_name() {
        return city_name;
    }

    public String getProvince_id() {
        return province_id;
    }

    public String getCity_id() {
        return city_id;
    }

    public String getPet_type_rank() {
        return pet_type_rank;
    }

    public String getSignature() {
        return signature;
    }

    public String getDog_certificate() {
        return dog_certificate;
    }
}
