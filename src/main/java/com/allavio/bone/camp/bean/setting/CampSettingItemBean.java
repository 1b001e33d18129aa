/*
 * Describes one row of a camp settings list in one of three shapes: an icon row, a row with a text
 * value, or a row with an on/off switch. Each constructor passes its own number (0, 1 or 2) to
 * BaseBean and sets only the fields its shape uses. Hint, target and top margin are set afterwards
 * through setters that return this, so they chain after the constructor.
 */
package com.allavio.bone.camp.bean.setting;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class CampSettingItemBean extends BaseBean {
    private String type;
    private int icon;
    private String label;
    private String value;
    private String hint;
    private String warn;
    private boolean open;
    private EpetTargetBean target;
    private int marginTop;

    /**
     * Icon row: only icon and label are set, and type, value and warn stay null.
     */
    public CampSettingItemBean(int icon, String label) {
        super(0);
        setIcon(icon);
        setLabel(label);
    }

    /**
     * Text-value row: open keeps its default false.
     */
    public CampSettingItemBean(String type, String label, String value, String warn) {
        super(1);
        setType(type);
        setLabel(label);
        setValue(value);
        setWarn(warn);
    }

    /**
     * Switch row: value stays null, and isOpen becomes the switch state later read through
     * isOpen().
     */
    public CampSettingItemBean(String type, String label, boolean isOpen, String warn) {
        super(2);
        setType(type);
        setLabel(label);
        setOpen(isOpen);
        setWarn(warn);
    }


    public void setType(String type) {
        this.type = type;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    /**
     * Returns this so calls chain, e.g. new CampSettingItemBean(type, label, value,
     * warn).setHint(hint).setMarginTop(10).
     */
    public CampSettingItemBean setHint(String hint) {
        this.hint = hint;
        return this;
    }

    public void setWarn(String warn) {
        this.warn = warn;
    }

    public void setOpen(boolean open) {
        this.open = open;
    }

    public CampSettingItemBean setTarget(EpetTargetBean target) {
        this.target = target;
        return this;
    }

    public CampSettingItemBean setMarginTop(int marginTop) {
        this.marginTop = marginTop;
        return this;
    }

    public String getType() {
        return type;
    }

    public int getIcon() {
        return icon;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public String getHint() {
        return hint;
    }

    public String getWarn() {
        return warn;
    }

    public boolean isOpen() {
        return open;
    }

    public EpetTargetBean getTarget() {
        return target;
    }

    public int getMarginTop() {
        return marginTop;
    }
}
