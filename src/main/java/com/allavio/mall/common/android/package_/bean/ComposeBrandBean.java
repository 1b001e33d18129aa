package com.allavio.mall.common.android.package_.bean;

/**
 * One brand offered when composing a prop (brand_id "0" means a custom brand name), and whether it is the selected one.
 */
public class ComposeBrandBean {
    private String brand_id;
    private String brand_name;
    private String brand_icon;
    private boolean check;

    public String getBrand_id() {
        return brand_id;
    }

    public void setBrand_id(String brand_id) {
        this.brand_id = brand_id;
    }

    public String getBrand_name() {
        return brand_name;
    }

    public void setBrand_name(String brand_name) {
        this.brand_name = brand_name;
    }

    public String getBrand_icon() {
        return brand_icon;
    }

    public void setBrand_icon(String brand_icon) {
        this.brand_icon = brand_icon;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
