/*
 * Plain data holder for a notice count and two string fields, items and header. Each field has a
 * matching getter and setter, and none of them validates input.
 */
package com.allavio.mall.common.socket;

public class MessageCenter {
    private int notice_count;
    private String items;
    private String header;

    public void setNotice_count(int notice_count) {
        this.notice_count = notice_count;
    }

    public void setItems(String items) {
        this.items = items;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    public int getNotice_count() {
        return notice_count;
    }

    public String getItems() {
        return items;
    }

    public String getHeader() {
        return header;
    }
}
