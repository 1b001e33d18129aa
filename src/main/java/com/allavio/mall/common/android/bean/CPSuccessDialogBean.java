/*
 * Holds data that parse reads from one fastjson object: an image, a list of ButtonBean, two avatar
 * URLs, a centring flag and a raw content array.
 */
package com.allavio.mall.common.android.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * {
 * "img": { // 成就的图片
 * "img_url": "",
 * "img_size": "100x100"
 * },
 * "buttons": [], // 按钮
 * "pet": { // 宠物信息
 * "avatar": ""
 * },
 * "cp_pet": { // CP宠物信息
 * "avatar": ""
 * },
 * "content_center": false, // 文字信息相对于中心居住
 * "content": [] // 组合信息
 * }
 */
public class CPSuccessDialogBean {
    private ImageBean img;
    private ArrayList<ButtonBean> buttons;
    private String petAvatar;
    private String cpPetAvatar;
    private boolean contentCenter;
    private JSONArray content;

    public CPSuccessDialogBean() {
    }

    /**
     * Parses immediately. A null object leaves every field at its default.
     */
    public CPSuccessDialogBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject json) {
        if (json == null) {
            return;
        }
        // img is replaced with a fresh ImageBean on every parse, filled from the img object.
        ImageBean image = new ImageBean();
        JSONObject imgJsonObject = json.getJSONObject("img");
        image.parserJson4(imgJsonObject);
        setImg(image);

        JSONArray buttonsJsonArray = json.getJSONArray("buttons");
        // A missing or empty buttons array leaves buttons untouched, which is null on a new bean,
        // rather than setting an empty list.
        if (buttonsJsonArray != null && buttonsJsonArray.size() > 0) {
            ArrayList<ButtonBean> buttonBeans = new ArrayList<>();
            // Each element becomes a ButtonBean through its fastjson constructor, and array order
            // is kept.
            for (int i = 0, size = buttonsJsonArray.size(); i < size; i++) {
                buttonBeans.add(new ButtonBean(buttonsJsonArray.getJSONObject(i)));
            }
            setButtons(buttonBeans);
        }

        // pet and cp_pet must both be present objects, because getString is called directly on
        // what getJSONObject returns.
        setPetAvatar(json.getJSONObject("pet").getString("avatar"));
        setCpPetAvatar(json.getJSONObject("cp_pet").getString("avatar"));
        setContent(json.getJSONArray("content"));
        // getBooleanValue gives false when content_center is missing.
        setContentCenter(json.getBooleanValue("content_center"));
    }

    public void setImg(ImageBean img) {
        this.img = img;
    }

    public void setButtons(ArrayList<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    public void setPetAvatar(String petAvatar) {
        this.petAvatar = petAvatar;
    }

    public void setCpPetAvatar(String cpPetAvatar) {
        this.cpPetAvatar = cpPetAvatar;
    }

    public void setContentCenter(boolean contentCenter) {
        this.contentCenter = contentCenter;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    public ImageBean getImg() {
        return img;
    }

    public ArrayList<ButtonBean> getButtons() {
        return buttons;
    }

    public String getPetAvatar() {
        return petAvatar;
    }

    public String getCpPetAvatar() {
        return cpPetAvatar;
    }

    public boolean isContentCenter() {
        return contentCenter;
    }

    public JSONArray getContent() {
        return content;
    }
}
