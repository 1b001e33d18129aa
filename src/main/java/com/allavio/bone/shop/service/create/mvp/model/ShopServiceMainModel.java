/*
 * Plain holder for the settlement screen's state: the bill details, title, service id, order id,
 * and a flag that says whether the order's payment status should be checked. The presenter fills
 * it from server responses.
 */
package com.allavio.bone.shop.service.create.mvp.model;

import android.text.TextUtils;

import com.allavio.bone.shop.bean.BillDetailsBean;

public class ShopServiceMainModel {
    /**
     * Created empty in the constructor; the presenter parses bill JSON into this same instance
     * instead of replacing it.
     */
    BillDetailsBean billDetailsBean;
    private String  title;
    private String  serviceId;
    private String  oid;
    private  boolean needDetect;

    public ShopServiceMainModel() {
        billDetailsBean = new BillDetailsBean();
        title = "";
        // getServiceId returns this initial value until setServiceId is called.
        serviceId = "123";
        oid = "";
        needDetect = false;
    }

    public String getServiceId() {
        return serviceId;
    }


    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public String getOid(){
        return oid;
    }

    public BillDetailsBean getBillDetailsBean() {
        return billDetailsBean;
    }

    public void setBillDetailsBean(BillDetailsBean billDetailsBean) {
        this.billDetailsBean = billDetailsBean;
    }

    public String getTitle() {
        // A null or empty title falls back to the fixed settlement label.
        return TextUtils.isEmpty(title) ? "结算" : title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public boolean needDetect(){
        return needDetect;
    }

    public void setNeedDetect(boolean b){
        needDetect = b;
    }

}
