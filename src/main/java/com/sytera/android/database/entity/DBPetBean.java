/*
 * Holds one pet record, with JSON export and a validity check. reset, run by the constructor,
 * fills in placeholders: "0" for uid, pid and age, "1" for type, the name "未知", sex 1, isMain 0,
 * and empty strings for the rest. isPet treats the "0" and empty ids as absent. A newly built bean
 * therefore reports false until both uid and pid are given real values.
 */
package com.sytera.android.database.entity;

import org.json.JSONException;
import org.json.JSONObject;

public class DBPetBean {

    /**
     * Kept as a string; isPet treats null, empty and "0" as unset.
     */
    private String uid;

    /**
     * Same rule as uid: null, empty or "0" makes isPet false.
     */
    private String pid;

    private String petName;

    private String petPhoto;

    private String petPhotoBean;

    private String petType;

    private String petTypeName;

    private String petAge;

    private String petBirth;

    /**
     * Integer code that reset sets to 1; the setter checks no range.
     */
    private int petSex;

    /**
     * Integer flag that is 0 after reset; the bean never compares it with other pets.
     */
    private int isMain;

    private String happy;

    private String extendsParam;


    public DBPetBean() {
        reset();
    }

    /**
     * Unlike the chat and circle beans, reset here covers every field, so a reused bean keeps
     * nothing from its previous record.
     */
    public void reset() {
        setUid("0");
        setPid("0");
        setPetName("未知");
        setPetPhoto("");
        setPetPhotoBean("");
        setPetType("1");
        setPetTypeName("");
        setPetAge("0");
        setPetBirth("");
        setPetSex(1);
        setIsMain(0);
        setHappy("");
        setExtendsParam("");
    }

    /**
     * Keys are snake_case (pet_name, is_main, extends_param) while the fields are camelCase, so
     * readers of this JSON must use these keys. petSex and isMain are written as numbers, and
     * every other value, petAge included, as a string.
     */
    public JSONObject toJSONObject() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("uid", uid);
            jsonObject.put("pid", pid);
            jsonObject.put("pet_name", petName);
            jsonObject.put("pet_photo", petPhoto);
            jsonObject.put("pet_photo_bean", petPhotoBean);
            jsonObject.put("pet_type", petType);
            jsonObject.put("pet_type_name", petTypeName);
            jsonObject.put("pet_age", petAge);
            jsonObject.put("pet_birth", petBirth);
            jsonObject.put("pet_sex", petSex);
            jsonObject.put("is_main", isMain);
            jsonObject.put("happy", happy);
            jsonObject.put("extends_param", extendsParam);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    @Override
    public String toString() {
        return toJSONObject().toString();
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPetPhoto(String petPhoto) {
        this.petPhoto = petPhoto;
    }

    public void setPetPhotoBean(String petPhotoBean) {
        this.petPhotoBean = petPhotoBean;
    }

    public void setPetType(String petType) {
        this.petType = petType;
    }

    public void setPetTypeName(String petTypeName) {
        this.petTypeName = petTypeName;
    }

    public void setPetAge(String petAge) {
        this.petAge = petAge;
    }

    public void setPetBirth(String petBirth) {
        this.petBirth = petBirth;
    }

    public void setPetSex(int petSex) {
        this.petSex = petSex;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    public void setHappy(String happy) {
        this.happy = happy;
    }

    public void setExtendsParam(String extendsParam) {
        this.extendsParam = extendsParam;
    }


    /** A pet needs both a non-empty, non-"0" uid and pid. */
    public boolean isPet() {

        // null is tested before the equals checks. A null uid can come only from setUid(null),
        // since reset sets "0", which is also rejected.
        if (uid == null || "".equals(uid) || "0".equals(uid)) {
            return false;
        }

        // With uid "12" and pid "0", the uid check passes and this check returns false. With uid
        // "12" and pid "5", both checks pass and the method returns true.
        if (pid == null || "".equals(pid) || "0".equals(pid)) {
            return false;
        }
        return true;
    }

    public String getUid() {
        return uid;
    }

    public String getPid() {
        return pid;
    }

    public String getPetName() {
        return petName;
    }

    public String getPetPhoto() {
        return petPhoto;
    }

    public String getPetPhotoBean() {
        return petPhotoBean;
    }

    public String getPetType() {
        return petType;
    }

    public String getPetTypeName() {
        return petTypeName;
    }

    public String getPetAge() {
        return petAge;
    }

    public String getPetBirth() {
        return petBirth;
    }

    public int getPetSex() {
        return petSex;
    }

    public int getIsMain() {
        return isMain;
    }

    public String getHappy() {
        return happy;
    }

    public String getExtendsParam() {
        return extendsParam;
    }
}
