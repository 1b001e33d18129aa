/*
 * Holds the logistics summary of one order, parsed from a fastjson object: state text, order id,
 * send way and the list of parcels. parse builds one PackageBean for each entry of package_list
 * and flags the first as checked. As a result the parcel list opens with that parcel expanded.
 */
package com.allavio.bone.order.other.bean.logistics;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

public class LogisticsBean {
    private String stateText;
    private String sendWay;
    private String oid;
    private ArrayList<PackageBean> packageBeans;

    public LogisticsBean() {
    }

    public LogisticsBean(JSONObject jsonObject){
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject){
        // A null object leaves every field null instead of failing.
        if(null == jsonObject){
            return;
        }

        setStateText(jsonObject.getString("state_text"));
        setOid(jsonObject.getString("oid"));
        setSendWay(jsonObject.getString("send_way"));

        JSONArray packageJson = jsonObject.getJSONArray("package_list");
        // When package_list is missing or empty the setter is never called, so getPackageBeans
        // stays null rather than returning an empty list.
        if(null != packageJson && !packageJson.isEmpty()){
            int size = packageJson.size();
            ArrayList<PackageBean> beans = new ArrayList<>();
            PackageBean packageBean;
            for(int i = 0; i < size; i++){
                packageBean = new PackageBean(packageJson.getJSONObject(i));
                // Only index 0 is checked, so with two parcels the second one starts collapsed.
                if(i == 0){
                    packageBean.setCheck(true);
                }
                beans.add(packageBean);
            }
            setPackageBeans(beans);
        }
    }

    public void setStateText(String stateText) {
        this.stateText = stateText;
    }

    public void setSendWay(String sendWay) {
        this.sendWay = sendWay;
    }

    public void setOid(String oid) {
        this.oid = oid;
    }

    public void setPackageBeans(ArrayList<PackageBean> packageBeans) {
        this.packageBeans = packageBeans;
    }

    public String getStateText() {
        return stateText;
    }

    public String getSendWay() {
        return sendWay;
    }

    public String getOid() {
        return oid;
    }

    public ArrayList<PackageBean> getPackageBeans() {
        return packageBeans;
    }
}
