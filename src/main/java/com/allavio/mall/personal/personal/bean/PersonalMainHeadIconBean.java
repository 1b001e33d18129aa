/*
 * Holds one icon entry of the personal home header, parsed from a fastjson object: icon and
 * background images, text, a number tip, a lock state and a red dot flag.
 */
package com.allavio.mall.personal.personal.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class PersonalMainHeadIconBean extends BaseBean {
    private String redDot;
    private boolean isLock;
    private ImageBean icon;
    private ImageBean bgImage;
    private String text;
    private String numberTip;

    @Override
    public String toString() {
        // Calls getUrl on icon directly, so icon must be set first, and a bean from the
        // no-argument constructor has none.
        return String.format("icon=%s,text=%s", icon.getUrl(), text);
    }

    public PersonalMainHeadIconBean() {
        super(0);
    }

    public PersonalMainHeadIconBean(JSONObject jsonObject) {
        super(1);
        this.parse(jsonObject);
    }

    /**
     * A null object leaves every field untouched, and a missing is_lock reads as false.
     */
    public void parse(JSONObject jsonObject) {
        if (null != jsonObject) {
            this.setRedDot(jsonObject.getString("red_dot"));
            this.setLock(jsonObject.getBooleanValue("is_lock"));
            this.setText(jsonObject.getString("text"));
            this.setNumberTip(jsonObject.getString("number_tip"));
            this.setIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("icon")));
            this.setBgImage(new ImageBean().parserJson4(jsonObject.getJSONObject("bg_image")));
        }

    }

    public void setRedDot(String redDot) {
        this.redDot = redDot;
    }

    public void setIcon(ImageBean icon) {
        this.icon = icon;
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

    public void setNumberTip(String numberTip) {
        this.numberTip = numberTip;
    }

    public boolean hasRedDot() {
        // Only the exact string "0" means no dot; null, empty or any other value, such as a
        // missing red_dot key, reads as having one.
        return !"0".equals(redDot);
    }

    public boolean isLock() {
        return isLock;
    }

    public ImageBean getIcon() {
        return icon;
    }

    public ImageBean getBgImage() {
        return bgImage;
    }

    public String getText() {
        return text;
    }

    public String getNumberTip() {
        return numberTip;
    }
}
