/*
 * Describes a clickable button (text, colours, icon, background image, red dot, subtitle, font
 * size and click target), filled from either a fastjson or an org.json object. Both parse paths
 * read the same keys. Colour and font fields are overwritten only when their key exists, while
 * icon, text, border colour and subtitle are always overwritten. Getters for text colour,
 * background colour and font size substitute defaults for empty or zero values, and isEmpty
 * decides whether there is anything to draw.
 */
package com.allavio.mall.common.android.bean;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * {
 * "icon": "xxxx",
 * "text": "开心宝贝",
 * "bg_color": "#ffffff",
 * "text_color": "#ff3333"
 * },
 */
public class ButtonBean extends BaseBean {
    /**
     * 按钮的内边距
     */
    private int[] paddings;
    /**
     * 按钮的背景色，默认#FFD600
     */
    private String bgColor = "#FFD600";
    /**
     * 背景图片
     */
    private ImageBean bgImage;
    /**
     * 按钮的边框颜色
     */
    private String borderColor;
    /**
     * 按钮的文字颜色，默认#333333
     */
    private String textColor = "#333333";
    /**
     * 按钮的文字
     */
    private String text;
    private int fontSize = 15;

    private String subtitle;
    /**
     * 按钮的副标题内容，数组形式
     */
    private JSONArray subtitleContent;
    /**
     * 按钮的图标
     */
    private String icon;
    /**
     * 按钮是否显示红点
     */
    private boolean showRedDot;
    /**
     * 点击按钮的Target信息
     */
    private EpetTargetBean target;

    // 按钮的最小高度
    private int minHeight;
    // 固定宽度
    private int width;
    // 按钮距离左右的边距
    private int lrMargin;

    public ButtonBean() {
    }

    public ButtonBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public ButtonBean(org.json.JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // getString yields null for a missing key, so icon and text are cleared rather than kept.
        setIcon(jsonObject.getString("icon"));
        setText(jsonObject.getString("text"));
        if (jsonObject.containsKey("text_color")) {
            setTextColor(jsonObject.getString("text_color"));
        }
        if (jsonObject.containsKey("bg_color")) {
            setBgColor(jsonObject.getString("bg_color"));
        }
        setBgImage(jsonObject.getString("bg_img"));
        setBorderColor(jsonObject.getString("border_color"));
        if (jsonObject.containsKey("show_red_dot")) {
            setShowRedDot(jsonObject.getBooleanValue("show_red_dot"));
        }
        // Checked after show_red_dot, so when both keys exist red_dot wins.
        if (jsonObject.containsKey("red_dot")) {
            setShowRedDot(jsonObject.getBooleanValue("red_dot"));
        }
        setSubtitleContent(jsonObject.getJSONArray("subtitle_content"));
        setSubtitle(jsonObject.getString("subtitle"));
        if (jsonObject.containsKey("font_size")) {
            setFontSize(jsonObject.getIntValue("font_size"));
        }
        String target = jsonObject.getString("target");
        // The string form of target screens out missing, empty-object and empty-array targets. In
        // those cases target keeps whatever it held before, since this is the last step.
        if (TextUtils.isEmpty(target) || "{}".equals(target) || "[]".equals(target)) {
            return;
        }
        setTarget(new EpetTargetBean(jsonObject.getJSONObject("target")));
    }

    public void parse(org.json.JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        // optString returns an empty string for a missing key, so on this path icon and text
        // become empty rather than null.
        setIcon(jsonObject.optString("icon"));
        setText(jsonObject.optString("text"));
        if (jsonObject.has("text_color")) {
            setTextColor(jsonObject.optString("text_color"));
        }
        if (jsonObject.has("bg_color")) {
            setBgColor(jsonObject.optString("bg_color"));
        }
        setBgImage(jsonObject.optString("bg_img"));
        setBorderColor(jsonObject.optString("border_color"));
        // On this path the red dot is on only for the integer 1. A missing key gives false, and
        // red_dot is not read.
        setShowRedDot(jsonObject.optInt("show_red_dot") == 1);
        setSubtitleContent(JSON.parseArray(jsonObject.optString("subtitle_content")));
        setSubtitle(jsonObject.optString("subtitle"));
        if (jsonObject.has("font_size")) {
            // A font_size of 0 is stored, but getFontSize still reports 15.
            setFontSize(jsonObject.optInt("font_size", 0));
        }
        String target = jsonObject.optString("target");
        if (TextUtils.isEmpty(target) || "{}".equals(target) || "[]".equals(target)) {
            return;
        }
        setTarget(new EpetTargetBean(jsonObject.optJSONObject("target")));
    }

    public String getIcon() {
        return icon;
    }

    public void setIcon(String icon) {
        this.icon = icon;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    /**
     * An empty or null colour, for example text_color given as "", falls back to #333333.
     */
    public String getTextColor() {
        return TextUtils.isEmpty(textColor) ? "#333333" : textColor;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    /**
     * Same fallback as getTextColor, with #FFD600.
     */
    public String getBgColor() {
        return TextUtils.isEmpty(bgColor) ? "#FFD600" : bgColor;
    }

    public void setBgColor(String bgColor) {
        this.bgColor = bgColor;
    }

    public ImageBean getBgImage() {
        return bgImage;
    }

    /**
     * Only a string that begins with { is parsed into an ImageBean. null or a plain URL string
     * leaves bgImage unchanged.
     */
    public void setBgImage(String bgImageStr) {
        if (bgImageStr == null) {
            return;
        }

        if (bgImageStr.startsWith("{")) {
            bgImage = new ImageBean().parserJson4(JSON.parseObject(bgImageStr));
        }
    }

    public void setBgImage(ImageBean bgImage) {
        this.bgImage = bgImage;
    }

    public String getBorderColor() {
        return borderColor;
    }

    public void setBorderColor(String borderColor) {
        this.borderColor = borderColor;
    }

    public boolean isShowRedDot() {
        return showRedDot;
    }

    public void setShowRedDot(boolean showRedDot) {
        this.showRedDot = showRedDot;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public JSONArray getSubtitleContent() {
        return subtitleContent;
    }

    public int getFontSize() {
        // Zero means unset: the field default is 15, and a parsed font_size of 0 also maps back to
        // 15.
        if (fontSize == 0) {
            return 15;
        } else {
            return fontSize;
        }
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitleContent(JSONArray subtitleContent) {
        this.subtitleContent = subtitleContent;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    /**
     * paddings, minHeight, width and lrMargin are not read by either parse method and are set only
     * through their setters.
     */
    public int[] getPaddings() {
        return paddings;
    }

    public void setPaddings(int[] paddings) {
        this.paddings = paddings;
    }

    public int getMinHeight() {
        return minHeight;
    }

    public void setMinHeight(int minHeight) {
        this.minHeight = minHeight;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getLrMargin() {
        return lrMargin;
    }

    public void setLrMargin(int lrMargin) {
        this.lrMargin = lrMargin;
    }

    /**
     * 是否是空按钮，如果既没有文字，也没有背景图片，则表示是空按钮
     *
     * @return true 是空按钮
     */
    public boolean isEmpty() {
        // A button with text counts as non-empty even without an image. One with no text and only
        // a bgImage whose url is empty counts as empty.
        return TextUtils.isEmpty(text) && (bgImage == null || bgImage.isEmpty());
    }
}
