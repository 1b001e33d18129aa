/*
 * Extension data built from a JSON object. The constructor reads buttons, title, content text,
 * business type, avatars and an optional state image, and pads each button that has a background
 * image. The setters and getters simply store and return the fields.
 */
package com.allavio.bone.message.bean.main;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.button.ButtonsUtils;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.List;

public class MessageItemType1ExtendsBean {
    private List<ButtonBean> buttons;
    private String title;
    private List<ImageBean> avatars;
    private int businessType;
    private String contentText;
    private ImageBean stateImg;


    public MessageItemType1ExtendsBean(){

    }

    /**
     * json must be non-null. Buttons whose background image is non-empty get padding 19.0F and
     * 8.0F through ButtonsUtils before they are kept; the others stay as parsed.
     */
    public MessageItemType1ExtendsBean(JSONObject json) {
        buttons = JSONHelper.parseButtonBeans(json.getJSONArray("buttons"));
        for (ButtonBean item :
                buttons) {
            ImageBean bgImg = item.getBgImage();
            if(null != bgImg && !bgImg.isEmpty()){
                ButtonsUtils.setButtonPadding(item, 19.0F, 8.0F);
            }

        }
        setTitle(json.getString("title"));
        setContentText(json.getString("content_text"));
        setBusinessType(json.getIntValue("business_type"));
        avatars = JSONHelper.parseImageBeans(json.getJSONArray("avatars"));
        // stateImg is assigned only when the state_img key exists, and stays null otherwise; the
        // value stored is whatever parserJson4 returns.
        if(json.containsKey("state_img")){
            stateImg = new ImageBean().parserJson4(json.getJSONObject("state_img"));
        }
    }

    public void setButtons(List<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setAvatars(List<ImageBean> avatars) {
        this.avatars = avatars;
    }

    public void setBusinessType(int businessType) {
        this.businessType = businessType;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }

    public String getTitle() {
        return title;
    }

    public List<ImageBean> getAvatars() {
        return avatars;
    }

    public int getBusinessType() {
        return businessType;
    }

    public String getContentText() {
        return contentText;
    }

    public void setContentText(String contentText) {
        this.contentText = contentText;
    }

    public ImageBean getStateImg() {
        return stateImg;
    }

    public void setStateImg(ImageBean stateImg) {
        this.stateImg = stateImg;
    }
}
