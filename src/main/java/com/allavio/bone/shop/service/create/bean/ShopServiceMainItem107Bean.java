/*
 * Parses a pet-selection item: title, subtitle, request API, and a list of pet beans built from
 * pet_list. Its parseData takes a ServiceManager in addition to the JSON and hands that same
 * manager to every pet bean it creates, so each pet in the list shares one manager.
 */
package com.allavio.bone.shop.service.create.bean;

import com.tmall.wireless.tangram.core.service.ServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ShopServiceMainItem107Bean extends ShopServiceMainItemBaseBean {

    public ShopServiceMainItem107Bean(JSONObject jsonObject, ServiceManager manager) {
        parseData(jsonObject,manager);
    }

    /**
     * Overloads rather than overrides the single-argument parseData; it still calls the base
     * version so hidden_split_line is read.
     */
    public void parseData(JSONObject jsonObject,ServiceManager manager){
        if(null!=jsonObject){
            super.parseData(jsonObject);
            setTitle(jsonObject.optString("title"));
            setSubtitle(jsonObject.optString("subtitle"));
            setRequestApi(jsonObject.optString("request_api"));
            // Cleared before refilling so reparsing replaces the pets instead of appending to
            // them.
            petList.clear();
            JSONArray array=jsonObject.optJSONArray("pet_list");
            if(null!=array&&array.length()>0){
                for(int i=0;i<array.length();i++){
                    JSONObject object=array.optJSONObject(i);
                    // Non-object elements come back null from optJSONObject and still produce a
                    // pet bean, which then keeps its default fields.
                    ShopServiceMainItem107ItemPetBean petBean=new ShopServiceMainItem107ItemPetBean(object,manager);
                    petList.add(petBean);
                }
            }
        }
    }

    private String title = "";// 主标题
    private String subtitle = "";// 副标题
    private List<ShopServiceMainItem107ItemPetBean> petList = new ArrayList<>();// 宠物列表

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public List<ShopServiceMainItem107ItemPetBean> getPetList() {
        return petList;
    }

    public void setPetList(List<ShopServiceMainItem107ItemPetBean> petList) {
        this.petList = petList;
    }

    private String requestApi = "";
    public String getRequestApi() {
        return requestApi;
    }

    public void setRequestApi(String requestApi) {
        this.requestApi = requestApi;
    }

    private String id="";

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
