/*
 * Holds one piece of a remind message's content, either an image or a styled text run, parsed from
 * a JSON object. parse reads "type" first and then reads only the fields for that type. Image
 * pieces get an ImageBean. Text pieces get content, color, underline and arrow flags, font size
 * and a target. A piece of any other type keeps only its type, and RemindItemBean drops it through
 * isImageOrIcon.
 */
package com.allavio.bone.remind.bean;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.ColorUtils;

/**
 * 提醒内容元素实体类
 */
public class RemindContentItemBean {
    private String type;
    private ImageBean image;
    private float textFont;
    /**
     * Default gray, also used when the JSON color is missing or not accepted.
     */
    private int textColor = Color.parseColor("#666666");
    /**
     * A flag where only 1 means on (see showArrow and showLine).
     */
    private int showArrow;
    private String content;
    private int showLine;
    private EpetTargetBean target;

    /**
     * A null object leaves every field at its default, so type stays null and the piece is
     * filtered out.
     */
    public void parse(JSONObject jsonObject){
        if(null != jsonObject){
            setType(jsonObject.getString("type"));
            if(isImage()){
                setImage(new ImageBean().parserJson4(jsonObject.getJSONObject("image")));
            }else if(isText()){
                setContent(jsonObject.getString("content"));
                setTextColor(jsonObject.getString("text_color"));
                setShowLine(jsonObject.getIntValue("show_line"));
                setShowArrow(jsonObject.getIntValue("show_arrow"));
                // 解析字体大小
                setTextFont(jsonObject.getFloatValue("text_font"));
                // A target object is built for every text piece, even when the "target" key is
                // absent. So RemindTextView's null check on it passes for all parsed text pieces.
                setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
            }
        }
    }

    /**
     * True only for the two known types, "image" and "text".
     */
    public boolean isImageOrIcon(){
        return isImage() || isText();
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setImage(ImageBean image) {
        this.image = image;
    }

    public void setTextFont(float fontSize) {
        this.textFont = fontSize;
    }

    /**
     * When ColorUtils.isColor rejects the string, including null, it falls back to #666666. This
     * means Color.parseColor is only given a string the check accepted.
     */
    public void setTextColor(String textColor) {
        if(ColorUtils.isColor(textColor)){
            this.textColor = Color.parseColor(textColor);
        }else{
            this.textColor = Color.parseColor("#666666");
        }
    }

    public void setShowArrow(int showArrow) {
        this.showArrow = showArrow;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setShowLine(int showLine) {
        this.showLine = showLine;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public boolean isImage(){
        return "image".equals(type);
    }

    public boolean isText(){
        return "text".equals(type);
    }

    /**
     * Any value other than exactly 1, such as 2 or -1, counts as off.
     */
    public boolean showLine(){
        return 1 == showLine;
    }

    public boolean showArrow(){
        return 1 == showArrow;
    }

    public boolean isEmptyText(){
        return TextUtils.isEmpty(content);
    }

    public String getType() {
        return type;
    }

    public ImageBean getImage() {
        return image;
    }

    /**
     * Truncates toward zero, so 13.7 becomes 13. RemindTextView applies this value as a dip size.
     */
    public int getTextFont() {
        return (int) textFont;
    }

    public int getTextColor() {
        return textColor;
    }

    public int getShowArrow() {
        return showArrow;
    }

    public String getContent() {
        return content;
    }

    public int getShowLine() {
        return showLine;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
