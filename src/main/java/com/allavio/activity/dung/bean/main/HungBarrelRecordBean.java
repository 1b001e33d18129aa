/*
 * Plain holder for one record row, with name, picture and count all kept as strings; the record
 * adapter shows num directly as text.
 */
package com.allavio.activity.dung.bean.main;

public class HungBarrelRecordBean {

    private String dung_name;
    private String num;
    private String dung_pic;

    public String getDung_name() {
        return dung_name;
    }

    public void setDung_name(String dung_name) {
        this.dung_name = dung_name;
    }

    public String getNum() {
        return num;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public String getDung_pic() {
        return dung_pic;
    }

    public void setDung_pic(String dung_pic) {
        this.dung_pic = dung_pic;
    }
}
