/*
 * Parses a smell entry from a fastjson object: VIP and lock flags, a red-dot marker, text, colour,
 * title, number tip, icon type, three images and a jump target. When the JSON gives no usable
 * target, the icon's own target is used instead, so getTarget can come from either source. The
 * getters return the parsed values, and hasRedDot turns the raw marker into a boolean.
 */
package com.allavio.mall.content.circle.bean.template.CT3013;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CircleTemplate3013SmellBean {
    private boolean isVip;
    private String redDot;
    private boolean isLock;
    private String text;
    private String textColor;
    private String title;
    private String numberTip;
    private String iconType;
    private ImageBean icon;
    private ImageBean smallIcon;
    private ImageBean bgImage;
    private EpetTargetBean target;

    public void parse(com.alibaba.fastjson.JSONObject json){
        // An empty object leaves every field as it was.
        if (JSONHelper.isEmpty(json)){
            return;
        }
        // getBooleanValue gives false for a missing key, while getString gives null.
        setVip(json.getBooleanValue("is_vip"));
        setRedDot(json.getString("red_dot"));
        setLock(json.getBooleanValue("is_lock"));
        setText(json.getString("text"));
        setTextColor(json.getString("text_color"));
        setTitle(json.getString("title"));
        setNumberTip(json.getString("number_tip"));
        setIconType(json.getString("icon_type"));

        // The three images are rebuilt on every parse, whether or not their keys exist.
        setIcon(new ImageBean().parserJson4(json.getJSONObject("icon")));
        setSmallIcon(new ImageBean().parserJson4(json.getJSONObject("small_icon")));
        setBgImage(new ImageBean().parserJson4(json.getJSONObject("bg_image")));
        // A new target is built only when the key is present; otherwise target keeps any earlier
        // value for the check below.
        if (json.containsKey("target")){
            setTarget(new EpetTargetBean(json.getJSONObject("target")));
        }
        // This fallback takes the icon's target when there is none or when the one held reports
        // itself empty. It also covers a target left over from an earlier parse that is empty.
        if (target == null || target.isEmpty()){
            target = icon.getTarget();
        }
    }

    public void setVip(boolean vip) {
        isVip = vip;
    }

    public void setRedDot(String redDot) {
        this.redDot = redDot;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
    }

    public void setSmallIcon(ImageBean smallIcon) {
        this.smallIcon = smallIcon;
    }

    public void setLock(boolean lock) {
        isLock = lock;
    }

    public void setBgImage(ImageBean bgImage) {
        this.bgImage = bgImage;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setTextColor(String textColor) {
        this.textColor = textColor;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setNumberTip(String numberTip) {
        this.numberTip = numberTip;
    }

    public void setIconType(String iconType) {
        this.iconType = iconType;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public boolean isVip() {
        return isVip;
    }

    public boolean hasRedDot(){
        // Only the exact string "1" is true; null or any other value, such as "0", is false.
        return "1".equals(redDot);
    }

    public boolean isLock() {
        return isLock;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public ImageBean getSmallIcon() {
        return smallIcon;
    }

    public ImageBean getBgImage() {
        return bgImage;
    }

    public String getText() {
        return text;
    }

    public String getTextColor() {
        return textColor;
    }

    public String getTitle() {
        return title;
    }

    public String getNumberTip() {
        return numberTip;
    }

    public String getIconType() {
        return iconType;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
