/*
 * Models the cp pet shown on the system recommendation page: id, avatar, type name, age, name and
 * sex icon. The JSON constructor fills them, and the getters read them back.
 */
package com.allavio.pet.life.cp.bean.match.systemrecommend;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class CPSystemRecommendCPPetBean {
    private String pid;
    private String avatar;
    private String petTypeName;
    private String petAge;
    private ImageBean petSexIcon;
    private String petName;

    public CPSystemRecommendCPPetBean() {
    }

    public CPSystemRecommendCPPetBean(JSONObject tmpJson) {
        // Null or empty input returns at once and leaves every field null, including petSexIcon.
        if (null == tmpJson || tmpJson.isEmpty()) {
            return;
        }
        setPid(tmpJson.getString("pid"));
        setAvatar(tmpJson.getString("avatar"));
        setPetTypeName(tmpJson.getString("pet_type_name"));
        setPetAge(tmpJson.getString("pet_age"));
        setPetName(tmpJson.getString("pet_name"));
        // The icon is created here, and the return value of parserJson4 is discarded, so
        // petSexIcon is this new object after any non-empty parse, even without a pet_sex_icon
        // key.
        this.petSexIcon = new ImageBean();
        petSexIcon.parserJson4(tmpJson.getJSONObject("pet_sex_icon"));
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public void setPetTypeName(String petTypeName) {
        this.petTypeName = petTypeName;
    }

    public void setPetAge(String petAge) {
        this.petAge = petAge;
    }

    public void setPetName(String petName) {
        this.petName = petName;
    }

    public void setPetSexIcon(ImageBean petSexIcon) {
        this.petSexIcon = petSexIcon;
    }

    public String getPid() {
        return pid;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getPetTypeName() {
        return petTypeName;
    }

    public String getPetAge() {
        return petAge;
    }

    public ImageBean getPetSexIcon() {
        return petSexIcon;
    }

    public String getPetName() {
        return petName;
    }
}
