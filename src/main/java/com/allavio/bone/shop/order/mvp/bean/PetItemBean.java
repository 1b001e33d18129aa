/*
 * Holds one pet entry built from an org.json object. The constructor calls parseData, which copies
 * the name, id, type, age, selection flag, avatar and request parameter into the fields. String
 * fields start as empty strings and the avatar starts as a new ImageBean, so a null object leaves
 * those defaults in place.
 */
package com.allavio.bone.shop.order.mvp.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

public class PetItemBean extends BaseBean {
    /**
     * Starts empty; parseData overwrites it with optString, which gives an empty string when the
     * key is missing.
     */
    private String request_param = "";

    private String pet_name = "";
    private String pid = "";
    private String pet_type = "";
    private String age = "";
    private ImageBean pet_avatar = new ImageBean();

    public PetItemBean(JSONObject data) {
        super();
        parseData(data);
    }

    public void parseData(JSONObject joPetItem) {
        if (joPetItem != null) {
            setPet_name(joPetItem.optString("pet_name"));
            setPid(joPetItem.optString("pid"));
            setPet_type(joPetItem.optString("pet_type"));
            setAge(joPetItem.optString("age"));
            // The check flag is true only when selected is exactly the string "1"; any other value
            // or a missing key passes false.
            setCheck("1".equals(joPetItem.optString("selected")));

            // Fills the existing avatar object in place rather than replacing it; optJSONObject
            // gives null when the key is missing or is not an object.
            pet_avatar.parserJson4(joPetItem.optJSONObject("pet_avatar"));

            setRequest_param(joPetItem.optString("request_param"));
        }
    }

    public String getPet_name() {
        return pet_name;
    }

    public void setPet_name(String pet_name) {
        this.pet_name = pet_name;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getPet_type() {
        return pet_type;
    }

    public void setPet_type(String pet_type) {
        this.pet_type = pet_type;
    }

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public ImageBean getPet_avatar() {
        return pet_avatar;
    }

    public void setPet_avatar(ImageBean pet_avatar) {
        this.pet_avatar = pet_avatar;
    }

    public String getRequest_param() {
        return request_param;
    }

    public void setRequest_param(String request_param) {
        this.request_param = request_param;
    }

}
