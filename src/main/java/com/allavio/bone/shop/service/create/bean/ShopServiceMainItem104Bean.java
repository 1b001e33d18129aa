/*
 * Builds a contact-picker item from JSON: title, subtitle, contact type and request API, plus a
 * list holding one entry per contact_list element followed by one extra entry. The extra entry is
 * always appended last with view type 1, so a response with two contacts yields a list of three.
 */
package com.allavio.bone.shop.service.create.bean;

import com.allavio.mall.common.android.BaseBean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopServiceMainItem104Bean extends ShopServiceMainItemBaseBean {
    /**
     * Holds the same text as the JSON key read for contact_type; it is public and not final.
     */
    public static String CONTACT_TYPE = "contact_type";
    public ShopServiceMainItem104Bean(JSONObject jsonObject) {
        parseData(jsonObject);
    }

    @Override
    public void parseData(JSONObject jsonObject) {
        if(null!=jsonObject){
            super.parseData(jsonObject);
            setTitle(jsonObject.optString("title"));
            setSubtitle(jsonObject.optString("subtitle"));
            setContact_type(jsonObject.optString("contact_type"));
            setRequestApi(jsonObject.optString("request_api"));
            // Clearing first keeps a second parse from stacking old contacts and a second trailing
            // entry.
            selectedList.clear();
            JSONArray array=jsonObject.optJSONArray("contact_list");
            if(null!=array&&array.length()>0){
                for(int i=0;i<array.length();i++){
                    // optJSONObject returns null for a non-object element; that null is still
                    // passed to the item constructor and added.
                    JSONObject jsonItem=array.optJSONObject(i);
                    ShopServiceMainItem104ItemBean itemBean=new ShopServiceMainItem104ItemBean(jsonItem);
                    selectedList.add(itemBean);
                }
            }
            // 最后增加一个添加新的联系人
            ShopServiceMainItem104ItemBean itemBean=new ShopServiceMainItem104ItemBean(null);
            // View type 1 marks this entry apart from the parsed contacts.
            itemBean.setViewType(1);
            selectedList.add(itemBean);
        }
    }

    private String contact_type = "";

    public String getContact_type() {
        return contact_type;
    }

    public void setContact_type(String contact_type) {
        this.contact_type = contact_type;
    }

    private String title = "";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    private String subtitle = "";

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    private String requestApi = "";
    public String getRequestApi() {
        return requestApi;
    }

    public void setRequestApi(String requestApi) {
        this.requestApi = requestApi;
    }

    private List<BaseBean> selectedList = new ArrayList<>();

    public List<BaseBean> getSelectedList() {
        return selectedList;
    }

    /**
     * Replaces the list reference; a later parseData clears and refills whatever list was set
     * here.
     */
    public void setSelectedList(List<BaseBean> selectedList) {
        this.selectedList = selectedList;
    }
}
