/*
 * Parses the checkout's pet picker from org.json: the base class reads the shared fields first,
 * then title, subtitle and request api are read, one pet bean is built per "pet_list" entry, and
 * an add-pet bean is appended last. The constructor parses immediately, and reparsing clears and
 * rebuilds the same list.
 */
package com.allavio.bone.shop.service.create.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The checkout's pet picker: title, subtitle, the pets offered (view type 0) and a trailing add
 * card (view type 1).
 */
public class ShopServiceMainItem103Bean extends ShopServiceMainItemBaseBean {
    private String title = "";
    private String subtitle = "";
    private String requestApi = "";
    private final List<ShopServiceMainItem107ItemPetBean> selectedPetList = new ArrayList<>();

    public ShopServiceMainItem103Bean(JSONObject jsonObject) {
        parseData(jsonObject);
    }

    @Override
    public void parseData(JSONObject jsonObject) {
        // A null object skips everything, including the add card, so the list stays as it was,
        // which is empty on the first parse.
        if (null != jsonObject) {
            super.parseData(jsonObject);
            title = jsonObject.optString("title");
            subtitle = jsonObject.optString("subtitle");
            requestApi = jsonObject.optString("request_api");
            // Cleared first so parsing again does not duplicate pets.
            selectedPetList.clear();
            JSONArray array = jsonObject.optJSONArray("pet_list");
            for (int i = 0; array != null && i < array.length(); i++) {
                // A non-object entry is passed on as null and still becomes a row.
                selectedPetList.add(new ShopServiceMainItem107ItemPetBean(array.optJSONObject(i), null));
            }
            // 最后增加一个添加宠物
            ShopServiceMainItem107ItemPetBean addBean = new ShopServiceMainItem107ItemPetBean(null, null);
            // View type 1 sets the add card apart from the pet rows, which get no view type here.
            addBean.setViewType(1);
            // Added after the loop, so the add card is always last and a parsed list holds at
            // least one entry, even when "pet_list" is empty or missing.
            selectedPetList.add(addBean);
        }
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getRequestApi() {
        return requestApi;
    }

    public List<ShopServiceMainItem107ItemPetBean> getSelectedPetList() {
        return selectedPetList;
    }
}
