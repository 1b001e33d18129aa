/*
 * Holds the display attributes of one piece of bill-detail text, filled from a JSON object by
 * parseData. Missing keys fall back to empty strings, false flags, font size 12 and bold 0.
 */
package com.allavio.bone.shop.bean;

import org.json.JSONObject;

public class BillDetailsItemElementBean {
    //type
    private String type;
    //内容
    private String content;
    //文本颜色
    private String text_color;
    //是否显示线条
    private boolean show_line;
    //是否显示箭头
    private boolean show_arrow;
    //文本大小
    private int text_font;
    //文本粗体
    private int text_bold;
    //目标地址
    private String target;

    /**
     * A null argument leaves the Java defaults in place: null strings, false flags, and a font
     * size of 0, not 12.
     */
    public void parseData(JSONObject data) {
        if(data == null){
            return;
        }

        setType(data.optString("type"));
        setContent(data.optString("content"));
        setText_color(data.optString("text_color"));
        // A flag is true only when the value is the integer 1. A value of 2, or a non-numeric
        // string such as "true", gives false.
        setShow_line(1 == data.optInt("show_line", 0));
        setShow_arrow(1 == data.optInt("show_arrow", 0));
        // The size is 12 when the key is absent or not numeric.
        setText_font(data.optInt("text_font", 12));
        setText_bold(data.optInt("text_bold", 0));
        setTarget(data.optString("target"));
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getText_color() {
        return text_color;
    }

    public void setText_color(String text_color) {
        this.text_color = text_color;
    }

    public boolean isShow_line() {
        return show_line;
    }

    public void setShow_line(boolean show_line) {
        this.show_line = show_line;
    }

    public boolean isShow_arrow() {
        return show_arrow;
    }

    public void setShow_arrow(boolean show_arrow) {
        this.show_arrow = show_arrow;
    }

    public int getText_font() {
        return text_font;
    }

    public void setText_font(int text_font) {
        this.text_font = text_font;
    }

    public String getTarget() {
        return target;
    }

    public void setTarget(String target) {
        this.target = target;
    }

    public int getText_bold() {
        return text_bold;
    }

    public void setText_bold(int text_bold) {
        this.text_bold = text_bold;
    }
}
