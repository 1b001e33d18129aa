/*
 * Describes one notification setting row. Key, title and type are fixed at construction, and tip,
 * description and open state are added through setters that return this, so they can be chained
 * after new.
 */
package com.allavio.bone.device.feed.bean;

public class NoticeSettingBean {
    private final String key;
    private String tip;
    private final String title;
    private String desc ;
    /**
     * open stays false, and tip and desc stay null, until their setters are called.
     */
    private boolean open;
    private final String type;

    public NoticeSettingBean(String key, String title, String type) {
        this.key=key;
        this.title=title;
        this.type=type;
    }

    public NoticeSettingBean setTip(String tip) {
        this.tip = tip;
        return this;
    }

    public NoticeSettingBean setDesc(String desc) {
        this.desc = desc;
        return this;
    }

    public NoticeSettingBean setOpen(boolean open) {
        this.open = open;
        return this;
    }

    public String getKey() {
        return key;
    }

    public String getTip() {
        return tip;
    }

    public String getTitle() {
        return title;
    }

    public String getDesc() {
        return desc;
    }

    public boolean isOpen() {
        return open;
    }

    public String getType() {
        return type;
    }
}
