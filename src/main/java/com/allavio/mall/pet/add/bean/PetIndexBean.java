/*
 * Fills one pet row from a JSON object: parse copies each field into the inherited PetBean setters
 * or into this class's own fields, then returns the same instance, so a caller can write new
 * PetIndexBean().parse(json). The constructor sets the view type to 1 for every instance.
 */
package com.allavio.mall.pet.add.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;

public class PetIndexBean extends PetBean {
    private String pet_breed;

    private String happiness;

    private boolean ptSterilization;

    private int isMain;

    public PetIndexBean() {
        setViewType(1);
    }

    /**
     * A missing key gives null for string fields and 0 for int fields, through fastjson's
     * getString and getIntValue. The two images are the exception: each is set only when its key
     * is present, and otherwise keeps its earlier value.
     */
    public PetIndexBean parse(JSONObject data) {
        setPid(data.getString("pid"));
        setPetType(data.getIntValue("pt_type"));
        setPetTypeName(data.getString("pet_type"));
        setPetName(data.getString("pet_name"));
        setPetSex(data.getIntValue("pet_sex"));
        setPetPhoto(data.getString("pt_photo"));
        //添加多个头像
        if(data.containsKey("pet_avatar")) {
            ImageBean petAvatar = new ImageBean().parserJson4(data.getJSONObject("pet_avatar"));
            setPetPhotoBean(petAvatar);
        }
        //添加性别图
        if(data.containsKey("pet_sex_image")){
            ImageBean petSexIcon = new ImageBean().parserJson4(data.getJSONObject("pet_sex_image"));
            setPetSexIcon(petSexIcon);
        }

        // Only the value 1 counts as sterilized; 0, 2 or a missing key all give false.
        setPtSterilization(data.getIntValue("pt_sterilization") == 1);
        setIsMain(data.getIntValue("is_main"));
        setPetAge(data.getString("pet_age"));
        setPet_breed(data.getString("pet_breed"));
        setHappiness(data.getString("happiness"));
        return this;
    }

    public void setPtSterilization(boolean ptSterilization) {
        this.ptSterilization = ptSterilization;
    }

    public void setIsMain(int isMain) {
        this.isMain = isMain;
    }

    @Override
    public int getIsMain() {
        return isMain;
    }

    public void setPet_breed(String pet_breed) {
        this.pet_breed = pet_breed;
    }

    public void setHappiness(String happiness) {
        this.happiness = happiness;
    }

    public String getPet_breed() {
        return pet_breed;
    }

    public String getHappiness() {
        return happiness;
    }
}
