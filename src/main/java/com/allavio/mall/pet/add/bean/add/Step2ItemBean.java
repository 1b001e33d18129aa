/*
 * One option row of the second step. Type, label, sub-label and hint are fixed at construction,
 * while text and value are filled in later through setters. The row always has layout type
 * COMMON_VIEW_TYPE_0.
 */
package com.allavio.mall.pet.add.bean.add;

import com.allavio.mall.common.android.BaseBean;

/**
 * 添加宠物第二步的选项行（布局类型 0）
 */
public class Step2ItemBean extends BaseBean {

    private final String type;
    private final String label;
    private final String subLabel;
    private final String hint;
    /**
     * text and value both start null; each is set on its own, so one can be filled while the other
     * is still null.
     */
    private String text;
    private String value;

    public Step2ItemBean(String type, String label, String subLabel, String hint) {
        super(COMMON_VIEW_TYPE_0);
        this.type = type;
        this.label = label;
        this.subLabel = subLabel;
        this.hint = hint;
    }

    public String getType() {
        return type;
    }

    public String getLabel() {
        return label;
    }

    public String getSubLabel() {
        return subLabel;
    }

    public String getHint() {
        return hint;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
