/*
 * Reads one right-hand part of a tip row: optional text under "text_content" and an optional pet
 * under "pet_content". The pet is copied field by field into a PetBean, with its avatar parsed
 * into an ImageBean. Each branch that fires sets the view type, 0 for text and 1 for pet.
 */
package com.allavio.bone.order.detail.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.bean.PetBean;

/***
 *
 * @name OrderDetailAdditionItemRightBean
 */
public class OrderDetailAdditionItemRightBean extends BaseBean {
    /***
     * 温馨提示内容的文本
     */
    private String textContent;
    /***
     * 宠物信息
     */
    private PetBean pet;

    public OrderDetailAdditionItemRightBean() {
    }

    public OrderDetailAdditionItemRightBean(JSONObject rightJSONObject) {
        parse(rightJSONObject);
    }

    public void parse(JSONObject rightJSONObject) {
        String textContentStr = rightJSONObject.getString("text_content");
        // A missing value, an empty string or the text "{}" all count as absent, so an empty JSON
        // object sent for this key does not create text content.
        if (!TextUtils.isEmpty(textContentStr) && !"{}".equals(textContentStr)) {
            setTextContent(textContentStr);
            setViewType(0);
        }

        String petContentStr = rightJSONObject.getString("pet_content");
        // The text block runs first. When both keys carry content, this block overwrites the view
        // type with 1 while textContent stays set. When neither does, parse never touches the view
        // type.
        if (!TextUtils.isEmpty(petContentStr) && !"{}".equals(petContentStr)) {
            PetBean petBean = new PetBean();
            JSONObject petJson = rightJSONObject.getJSONObject("pet_content");
            petBean.setPetName(petJson.getString("pet_name"));
            ImageBean petAvatarBean = new ImageBean();
            petAvatarBean.parserJson4(petJson.getJSONObject("pet_avatar"));
            petBean.setPetTypeName(petJson.getString("pet_type"));
            petBean.setPetPhotoBean(petAvatarBean);
            petBean.setPetAge(petJson.getString("pet_age"));
            setPet(petBean);
            setViewType(1);
        }

    }

    public String getTextContent() {
        return textContent;
    }

    public void setTextContent(String textContent) {
        this.textContent = textContent;
    }

    public PetBean getPet() {
        return pet;
    }

    public void setPet(PetBean pet) {
        this.pet = pet;
    }
}
