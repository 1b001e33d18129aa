/*
 * Plain holder for two strings, a manure value and a show value, each with a getter and setter and
 * both null until set.
 */
package com.allavio.activity.dung.bean.main;

public class HungBarrelManureBean {
    private String manure_value;
    private String show_value;

    public String getManure_value() {
        return manure_value;
    }

    public void setManure_value(String manure_value) {
        this.manure_value = manure_value;
    }

    public String getShow_value() {
        return show_value;
    }

    public void setShow_value(String show_value) {
        this.show_value = show_value;
    }
}
