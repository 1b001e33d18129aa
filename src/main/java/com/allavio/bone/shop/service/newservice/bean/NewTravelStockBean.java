/*
 * Plain holder for one dated stock row: a SKU id, a date, adult and child prices kept as strings,
 * and an integer stock count, all set and read through setters and getters with no checks.
 */
package com.allavio.bone.shop.service.newservice.bean;

import com.allavio.mall.common.android.BaseBean;

public class NewTravelStockBean extends BaseBean {
    private String  sku_id;
    private String  date;
    private String  normal_price;
    private String  child_price;
    /**
     * Unlike in NewTravelStockEditBean, the count is an int here, so it defaults to 0 rather than
     * null.
     */
    private int     stock_num;

    public NewTravelStockBean() {
        super(1);
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setNormal_price(String normal_price) {
        this.normal_price = normal_price;
    }

    public void setChild_price(String child_price) {
        this.child_price = child_price;
    }

    public void setStock_num(int stock_num) {
        this.stock_num = stock_num;
    }

    public String getSku_id() {
        return sku_id;
    }

    public String getDate() {
        return date;
    }

    public String getNormal_price() {
        return normal_price;
    }

    public String getChild_price() {
        return child_price;
    }

    public int getStock_num() {
        return stock_num;
    }
}
