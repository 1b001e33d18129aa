/*
 * Parses a contact-list item: title, subtitle, request API, and a list of contact beans, one per
 * element of contact_list. No extra trailing entry is appended, so two contacts give a list of
 * two.
 */
package com.allavio.bone.shop.service.create.bean;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopServiceMainItem109Bean extends ShopServiceMainItemBaseBean {
    public ShopServiceMainItem109Bean(JSONObject jsonObject) {
        parseData(jsonObject);
    }

    @Override
    public void parseData(JSONObject jsonObject) {
        if(null!=jsonObject){
            // The base parse reads hidden_split_line into the line flag before the item's own
            // fields.
            super.parseData(jsonObject);
            setTitle(jsonObject.optString("title"));
            setSubtitle(jsonObject.optString("subtitle"));
            setRequestApi(jsonObject.optString("request_api"));
            // Cleared so that reparsing replaces the contacts rather than appending.
            contactList.clear();
            JSONArray array=jsonObject.optJSONArray("contact_list");
            if(null!=array&&array.length()>0){
                for(int i=0;i<array.length();i++){
                    // A non-object element yields null here and is still wrapped in a contact bean
                    // and added.
                    JSONObject jsonItem=array.optJSONObject(i);
                    ShopServiceMainItem109ItemBean itemBean=new ShopServiceMainItem109ItemBean(jsonItem);
                    contactList.add(itemBean);
                }
            }
        }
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

    private List<ShopServiceMainItem109ItemBean> contactList = new ArrayList<>();

    public List<ShopServiceMainItem109ItemBean> getContactList() {
        return contactList;
    }

    /**
     * Replaces the list reference; the next parseData clears and refills the list set here.
     */
    public void setContactList(List<ShopServiceMainItem109ItemBean> contactList) {
        this.contactList = contactList;
    }

    private String requestApi="";

    public String getRequestApi() {
        return requestApi;
    }

    public void setRequestApi(String requestApi) {
        this.requestApi = requestApi;
    }

    private String id = "";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

}
