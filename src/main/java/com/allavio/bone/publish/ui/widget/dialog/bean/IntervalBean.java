/*
 * Holds one interval option with its shown label, its submitted value and a checked flag that
 * starts false.
 */
package com.allavio.bone.publish.ui.widget.dialog.bean;

/**
 * 时间间隔选项：显示的文字、提交的值、是否选中
 */
public class IntervalBean {
    private String label;
    private String value;
    private boolean checked;

    /**
     * Label and value are fixed here; only the checked flag can change later.
     */
    public IntervalBean(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }
}
