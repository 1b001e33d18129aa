/*
 * Holds the fields of one history entry, each behind a plain getter and setter with no validation.
 * It carries an int id alongside the String bid and uid; type, url and text are free strings.
 * Unset strings read null, and unset numbers read 0.
 */
package com.sytera.android.database.entity;

/**
 * One row of the viewing history table (DBHistoryTable).
 */
public class DBHistoryBean {

    private int id;
    private String bid;
    private String uid;
    private String type;
    private long date;
    private String url;
    private String text;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getBid() {
        return bid;
    }

    public void setBid(String bid) {
        this.bid = bid;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public long getDate() {
        return date;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
