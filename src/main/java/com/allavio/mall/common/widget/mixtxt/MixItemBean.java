/*
 * Holds one segment of mixed content: either a text run with color, size, style, underline, arrow
 * and click target, or an image with avatar and corner settings. A segment is filled either by the
 * convenience constructors or by one of the two parse methods, which read the same keys from a
 * fastjson object or an org.json object. The type string is set first and decides which other keys
 * are read. MixTextView then reads the getters to turn each bean into spans.
 */
package com.allavio.mall.common.widget.mixtxt;

import android.graphics.Color;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.util.util.ColorUtils;

public class MixItemBean {
    private String type;
    private String content;
    private ImageBean image;
    /**
     * Used when text_font is absent; getTextFont also maps a stored 0 back to 15.
     */
    private float textFont     = 15;
    /**
     * Default gray used whenever a color is missing or rejected by setTextColor.
     */
    private int   textColor    = Color.parseColor("#FF666666");
    /**
     * showArrow and showLine count as on only when equal to 1; any other value is off.
     */
    private int   showArrow;
    /**
     * MixTextView.setAlignment reads this from the first item only: 1 centers, 2 aligns to the
     * end, anything else to the start.
     */
    private int   alignment;
    private boolean isBold   = false;
    private boolean isItalic = false;
    private int   showLine;
    private EpetTargetBean target;
    private boolean isAvatar;

    private float cornerRadius;

    public MixItemBean() {
    }

    public MixItemBean(String value, int font, String color, boolean isBold) {
        this.setType("text");
        this.setContent(value);
        this.setTextColor(color);
        this.setTextFont(font);
        this.setBold(isBold);
    }

    /**
     * A null or empty image leaves type null, so the bean is neither image nor text and
     * MixTextView skips it.
     */
    public MixItemBean(ImageBean image) {
        if (image != null && !image.isEmpty()) {
            this.setType("image");
            this.setImage(image);
        }

    }

    /**
     * Missing int keys read as 0 through getIntValue, so absent flags are off and alignment falls
     * back to start. A type other than image or text sets only type and alignment.
     */
    public void parse(JSONObject json) {
        if (json != null) {
            this.setType(json.getString("type"));
            this.setAlignment(json.getIntValue("alignment"));
            if ("image".equals(this.type)) {
                this.setAvatar(1 == json.getIntValue("is_avatar"));
                this.setImage((new ImageBean()).parserJson4(json.getJSONObject("image")));
                if (json.containsKey("corner_radius")) {
                    this.setCornerRadius(json.getFloatValue("corner_radius"));
                }
            } else if ("text".equals(this.type)) {
                this.setContent(json.getString("content"));
                this.setTextColor(json.getString("text_color"));
                this.setShowLine(json.getIntValue("show_line"));
                this.setBold(1 == json.getIntValue("text_bold"));
                this.setShowArrow(json.getIntValue("show_arrow"));
                // Checked first so that a missing key keeps the default of 15 instead of the 0
                // that getFloatValue would give.
                if (json.containsKey("text_font")) {
                    this.setTextFont(json.getFloatValue("text_font"));
                }

                // The instanceof test skips a target sent as anything other than an object, and an
                // empty object also leaves target null.
                if (json.containsKey("target") && json.get("target") instanceof JSONObject) {
                    JSONObject targetJsonObj = json.getJSONObject("target");
                    if (targetJsonObj != null && !targetJsonObj.isEmpty()) {
                        this.setTarget(new EpetTargetBean(targetJsonObj));
                    }
                }
            }

        }
    }

    /**
     * Mirrors the fastjson parse with two differences: a target is kept only when it has a mode
     * key, and text_font goes through optInt, so a value such as 13.5 is stored as 13.
     */
    public void parse(org.json.JSONObject json) {
        if (json != null) {
            this.setType(json.optString("type"));
            this.setAlignment(json.optInt("alignment"));
            if ("image".equals(this.type)) {
                this.setAvatar(1 == json.optInt("is_avatar"));
                this.setImage((new ImageBean()).parserJson4(json.optJSONObject("image")));
                // optString gives an empty string for a missing key, which is skipped. A
                // non-numeric value makes Float.parseFloat throw NumberFormatException.
                String temp = json.optString("corner_radius");
                if(!TextUtils.isEmpty(temp)){
                    this.setCornerRadius(Float.parseFloat(temp));
                }
            } else if ("text".equals(this.type)) {
                this.setContent(json.optString("content"));
                this.setTextColor(json.optString("text_color"));
                this.setShowLine(json.optInt("show_line"));
                this.setBold(1 == json.optInt("text_bold"));
                this.setShowArrow(json.optInt("show_arrow"));
                if (json.has("text_font")) {
                    this.setTextFont(json.optInt("text_font"));
                }

                if (json.has("target") && json.opt("target") instanceof org.json.JSONObject) {
                    org.json.JSONObject targetJsonObj = json.optJSONObject("target");
                    if (targetJsonObj != null && targetJsonObj.has("mode")) {
                        this.setTarget(new EpetTargetBean(targetJsonObj));
                    }
                }
            }

        }
    }

    /**
     * Returns true for both image and text items, the same as isImage() || isText().
     */
    public boolean isImageOrIcon() {
        return "image".equals(this.type) || "text".equals(this.type);
    }

    public MixItemBean setType(String value) {
        this.type = value;
        return this;
    }

    public MixItemBean setImage(ImageBean value) {
        this.image = value;
        return this;
    }

    public MixItemBean setTextFont(float value) {
        this.textFont = value;
        return this;
    }

    /**
     * Surrounding whitespace is trimmed before the check, so a value like " #FF0000 " still parses
     * as red. Empty input, or a string that ColorUtils.isColor rejects, falls back to the default
     * gray.
     */
    public MixItemBean setTextColor(String value) {
        if (TextUtils.isEmpty(value)) {
            this.textColor = Color.parseColor("#FF666666");
            return this;
        } else {
            String valueTrim = value.trim();
            if (ColorUtils.isColor(valueTrim)) {
                this.textColor = Color.parseColor(valueTrim);
            } else {
                this.textColor = Color.parseColor("#FF666666");
            }

            return this;
        }
    }

    public MixItemBean setShowArrow(int value) {
        this.showArrow = value;
        return this;
    }

    public MixItemBean setAlignment(int value) {
        this.alignment = value;
        return this;
    }

    public MixItemBean setBold(boolean value) {
        this.isBold = value;
        return this;
    }

    public MixItemBean setItalic(boolean italic) {
        this.isItalic = italic;
        return this;
    }

    public MixItemBean setContent(String value) {
        this.content = value;
        return this;
    }

    public MixItemBean setShowLine(int value) {
        this.showLine = value;
        return this;
    }

    public MixItemBean setTarget(EpetTargetBean value) {
        this.target = value;
        return this;
    }
    public MixItemBean setCornerRadius(float cornerRadius) {
        this.cornerRadius = cornerRadius;
        return this;
    }

    public boolean isImage() {
        return "image".equals(this.type);
    }

    public boolean isText() {
        return "text".equals(this.type);
    }

    public boolean showLine() {
        return 1 == this.showLine;
    }

    public boolean showArrow() {
        return 1 == this.showArrow;
    }

    public int getAlignment() {
        return this.alignment;
    }

    /**
     * True for null as well as for an empty string; MixTextView adds no span for such text items.
     */
    public boolean isEmptyText() {
        return TextUtils.isEmpty(this.content);
    }

    public String getType() {
        return this.type;
    }

    public ImageBean getImage() {
        return this.image;
    }

    /**
     * A stored 0 maps to 15, and other values are cut to int, so 13.7 gives 13. MixTextView uses
     * the result as a dp size.
     */
    public int getTextFont() {
        return 0.0F == this.textFont ? 15 : (int)this.textFont;
    }

    public int getTextColor() {
        return this.textColor;
    }

    public int getShowArrow() {
        return this.showArrow;
    }

    public String getContent() {
        return this.content;
    }

    public boolean isBold() {
        return this.isBold;
    }

    public boolean isItalic() {
        return this.isItalic;
    }

    public int getShowLine() {
        return this.showLine;
    }

    public EpetTargetBean getTarget() {
        return this.target;
    }

    public boolean isAvatar() {
        return this.isAvatar;
    }

    /**
     * Unlike the other setters, this one returns void, so it cannot be chained.
     */
    public void setAvatar(boolean avatar) {
        isAvatar = avatar;
    }

    public float getCornerRadius() {
        return this.cornerRadius;
    }

}
