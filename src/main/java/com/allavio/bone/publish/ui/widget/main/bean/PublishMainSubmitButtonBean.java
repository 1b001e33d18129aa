/*
 * Describes the publish button: a type constant choosing icon or text display, text and an icon
 * resource id set by callers, and two images for the selected and normal states. Only the two
 * images come from JSON through parse; the type, text and icon are changed through their setters,
 * and the type defaults to text.
 */
package com.allavio.bone.publish.ui.widget.main.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

public class PublishMainSubmitButtonBean {
    /**
     * 图标类型
     */
    public static final int BUTTON_TYPE_ICON = 0;
    /**
     * 文本类型
     */
    public static final int BUTTON_TYPE_TEXT = 1;

    /**
     * 默认显示文本
     */
    private int buttonType = BUTTON_TYPE_TEXT;
    private String text;
    private int icon;
    private ImageBean publishSelImg;
    private ImageBean publishNorImg;
    public PublishMainSubmitButtonBean(){}
    public PublishMainSubmitButtonBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    /**
     * jsonObject must be non-null because getJSONObject is called on it directly. Both images are
     * replaced with new ImageBean objects on every call, one read from "publish_sel_img" and one
     * from "publish_nor_img", so earlier images are never kept.
     */
    public void parse(JSONObject jsonObject){
        ImageBean selSubmitBean = new ImageBean();
        selSubmitBean.parserJson4(jsonObject.getJSONObject("publish_sel_img"));
        setPublishSelImg(selSubmitBean);
        ImageBean norSubmitBean = new ImageBean();
        norSubmitBean.parserJson4(jsonObject.getJSONObject("publish_nor_img"));
        setPublishNorImg(norSubmitBean);

    }
    public int getButtonType() {
        return buttonType;
    }

    public void setButtonType(int buttonType) {
        this.buttonType = buttonType;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public int getIcon() {
        return icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public ImageBean getPublishSelImg() {
        return publishSelImg;
    }

    public void setPublishSelImg(ImageBean publishSelImg) {
        this.publishSelImg = publishSelImg;
    }

    public ImageBean getPublishNorImg() {
        return publishNorImg;
    }

    public void setPublishNorImg(ImageBean publishNorImg) {
        this.publishNorImg = publishNorImg;
    }
}
