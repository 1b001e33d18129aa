/*
 * Holds one pet's profile as plain strings plus two ImageBean pictures, filled from a JSON object
 * by parse. ArchiveItemBean owns one instance and calls parse with its "pet" entry, and
 * ArchivesPresenter reads the card number afterwards to name saved images. Every value, including
 * ids, age, birth and day counts, stays an unconverted string, so callers must parse numbers
 * themselves.
 */
package com.allavio.bone.follow.archives.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class ArchiveItemPet {
    private String pid;
    private String pt_id;
    private String pt_name;
    private String pt_pic;
    private ImageBean pt_photo;
    private String ptype_name;
    private String pt_age;
    private String pt_birth;
    private String pt_main_id;
    private String pt_type;
    private String pt_sex;
    private ImageBean pt_sex_icon;
    private String pt_del;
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
    private String days;

    public void parse(JSONObject pet) {
        // Only the presence of the "pid" key is checked, not its value, so a "pid" mapped to null
        // still lets the rest run. When the guard returns, all fields keep their previous values,
        // which on a new instance are all null.
        if(pet==null || !pet.containsKey("pid"))return;
        // From here every field is overwritten, and a key missing from the object sets its field
        // to null, so a partial object erases earlier data.
        setPid(pet.getString("pid"));
        setPt_id(pet.getString("pt_id"));
        setPt_name(pet.getString("pt_name"));
        setPt_pic(pet.getString("pt_pic"));
        // A fresh ImageBean is built on each parse, so an ImageBean fetched earlier from
        // getPt_photo is not updated; this one holds whatever parserJson4 returns for the
        // "pt_photo" object, which may be absent.
        setPt_photo(new ImageBean().parserJson4(pet.getJSONObject("pt_photo")));
        setPtype_name(pet.getString("ptype_name"));
        setPt_age(pet.getString("pt_age"));
        setPt_birth(pet.getString("pt_birth"));
        setPt_main_id(pet.getString("pt_main_id"));
        setPt_type(pet.getString("pt_type"));
        setPt_sex(pet.getString("pt_sex"));
        // As with the photo, the sex icon is rebuilt from "pt_sex_icon" on every parse that gets
        // past the guard.
        setPt_sex_icon(new ImageBean().parserJson4(pet.getJSONObject("pt_sex_icon")));
        setPt_del(pet.getString("pt_del"));
        setUid(pet.getString("uid"));
        setPt_sterilization(pet.getString("pt_sterilization"));
        setIs_main(pet.getString("is_main"));
        setActive_area_name(pet.getString("active_area_name"));
        setCard_number(pet.getString("card_number"));
        setCreatetime(pet.getString("createtime"));
        setCity_name(pet.getString("city_name"));
        setProvince_id(pet.getString("province_id"));
        setCity_id(pet.getString("city_id"));
        setPet_type_rank(pet.getString("pet_type_rank"));
        setSignature(pet.getString("signature"));
        setDog_certificate(pet.getString("dog_certificate"));
        // Example: {"pid":"7","pt_name":"Bo"} gives pid "7", pt_name "Bo" and null for every other
        // string field.
        setDays(pet.getString("days"));
    }

    /**
     * The setters store values without checks, so code calling them directly can reach a state
     * parse would never produce, such as a name with no pid.
     */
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

    public void setPt_photo(ImageBean pt_photo) {
        this.pt_photo = pt_photo;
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

    public void setPt_sex_icon(ImageBean pt_sex_icon) {
        this.pt_sex_icon = pt_sex_icon;
    }

    public void setPt_del(String pt_del) {
        this.pt_del = pt_del;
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

    public void setDays(String days) {
        this.days = days;
    }

    /**
     * Getters return the stored references directly; all return null until a parse with a "pid"
     * key has run or a setter has been called.
     */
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

    public String getPt_del() {
        return pt_del;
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

    /**
     * ArchivesPresenter copies this value into its pet number after each successful request, and a
     * null here makes the presenter fall back to a timestamp when naming images.
     */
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

    /**
     * Returned as the raw string from the "days" key, with no numeric conversion.
     */
    public String getDays() {
        return days;
    }

}
