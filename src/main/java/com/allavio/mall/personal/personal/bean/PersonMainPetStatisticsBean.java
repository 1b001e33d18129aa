/*
 * Holds a pet's statistics: three text fields and a near-birthday flag, read from either an
 * org.json or a fastjson object. The text fields store JSON array text, and each get*ContentJson
 * method decodes its field into an org.json JSONArray on every call. The decoded array is not
 * cached, so repeated calls parse the text again.
 */
package com.allavio.mall.personal.personal.bean;

import com.alibaba.fastjson.JSONObject;

import org.json.JSONArray;
import org.json.JSONException;

public class PersonMainPetStatisticsBean {

    private String areaContent;

    private String ageContent;

    private String typeContent;

    private boolean isNearBirthday;

    /**
     * Leaves every text field null and isNearBirthday false until the setters fill them.
     */
    public PersonMainPetStatisticsBean() {
        super();
    }

    public PersonMainPetStatisticsBean(JSONObject object) {
        super();
        parse(object);
    }

    public PersonMainPetStatisticsBean(org.json.JSONObject object) {
        super();
        parse(object);
    }

    /**
     * With fastjson an absent key gives null text, so the matching get*ContentJson returns null
     * without trying to parse.
     */
    private void parse(JSONObject object) {
        setAreaContent(object.getString("area_content"));
        setAgeContent(object.getString("age_content"));
        setTypeContent(object.getString("type_content"));
        setIsNearBirthday(object.getBooleanValue("is_near_birthday"));
    }

    /**
     * With org.json an absent key gives "" instead of null, so get*ContentJson does reach the
     * JSONArray parse.
     */
    private void parse(org.json.JSONObject object) {
        setAreaContent(object.optString("area_content"));
        setAgeContent(object.optString("age_content"));
        setTypeContent(object.optString("type_content"));
        setIsNearBirthday(object.optBoolean("is_near_birthday"));
    }

    public String getAreaContent() {
        return areaContent;
    }

    /**
     * Returns null when the field is null or is not valid array text; a JSONException is printed,
     * not thrown. For example, "[1,2]" gives an array of length 2, while "abc" gives null.
     */
    public JSONArray getAreaContentJson() {
        JSONArray obj = null;
        try {
            if (getAreaContent() != null) {
                obj = new JSONArray(getAreaContent());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public void setAreaContent(String areaContent) {
        this.areaContent = areaContent;
    }

    public String getAgeContent() {
        return ageContent;
    }

    /**
     * Decodes ageContent with the same rules as getAreaContentJson.
     */
    public JSONArray getAgeContentJson() {
        JSONArray obj = null;
        try {
            if (getAgeContent() != null) {
                obj = new JSONArray(getAgeContent());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public void setAgeContent(String ageContent) {
        this.ageContent = ageContent;
    }

    public String getTypeContent() {
        return typeContent;
    }

    /**
     * Decodes typeContent with the same rules as getAreaContentJson.
     */
    public JSONArray getTypeContentJson() {
        JSONArray obj = null;
        try {
            if (getTypeContent() != null) {
                obj = new JSONArray(getTypeContent());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return obj;
    }

    public void setTypeContent(String typeContent) {
        this.typeContent = typeContent;
    }

    public boolean getIsNearBirthday() {
        return isNearBirthday;
    }

    public void setIsNearBirthday(boolean isNearBirthday) {
        this.isNearBirthday = isNearBirthday;
    }
}
