package com.allavio.widget.wheel;

/**
 * One row of {@link WheelView}: its id, its text and the unit drawn after the selected text.
 */
public class WheelBean {

    private String id;

    private String text;

    private String unit;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
