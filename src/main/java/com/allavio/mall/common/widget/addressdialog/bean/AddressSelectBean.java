package com.allavio.mall.common.widget.addressdialog.bean;

/**
 * One province, city or district offered by the address dialog, and whether it is picked.
 */
public class AddressSelectBean {
    private String placeId;
    private String name;
    private boolean check;

    public String getPlaceId() {
        return placeId;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
