/*
 * Carries a SKU id, a year and a date as strings, built either from explicit values or by reading
 * the same three keys from a JSON object.
 */
package com.allavio.bone.shop.service.management.bean;

import com.allavio.mall.common.android.BaseBean;

import org.json.JSONObject;

public class ShopExportDateItemBean extends BaseBean
{
    /**
     * The fields start as "", so a null object leaves them empty rather than null.
     */
    public ShopExportDateItemBean(JSONObject jsonObject){
        super();
        this.sku_id = "";
        this.year = "";
        this.date = "";
        parseData(jsonObject);
    }
    public ShopExportDateItemBean(String sku_id,String year,String date){
        super();
        this.sku_id = sku_id;
        this.year = year;
        this.date = date;
    }
    private String sku_id;
    private String year;
    private String date;

    /**
     * Does nothing on null input. Otherwise optString turns each missing key into "", replacing
     * any earlier value.
     */
    public void parseData(JSONObject jsonObject)
    {
        if (jsonObject != null)
        {
            setSku_id(jsonObject.optString("sku_id"));
            setYear(jsonObject.optString("year"));
            setDate(jsonObject.optString("date"));
        }
    }

    public String getYear()
    {
        return year;
    }

    public void setYear(String year)
    {
        this.year = year;
    }

    public String getDate()
    {
        return date;
    }

    public void setDate(String date)
    {
        this.date = date;
    }

    public String getSku_id() {
        return sku_id;
    }

    public void setSku_id(String sku_id) {
        this.sku_id = sku_id;
    }

}
