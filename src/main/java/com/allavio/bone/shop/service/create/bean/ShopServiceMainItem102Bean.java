package com.allavio.bone.shop.service.create.bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of checkout rows (date, pets, ...), each with a left title, right text and an optional
 * operate action.
 */
public class ShopServiceMainItem102Bean extends ShopServiceMainItemBaseBean {
    private final List<ShopServiceMainItem102BeanItem> list = new ArrayList<>();

    public ShopServiceMainItem102Bean(JSONObject jsonObject) {
        parseData(jsonObject);
    }

    @Override
    public void parseData(JSONObject jsonObject) {
        if (null != jsonObject) {
            super.parseData(jsonObject);
            // Cleared first so parsing again does not duplicate rows.
            list.clear();
            JSONArray array = jsonObject.optJSONArray("list");
            for (int i = 0; array != null && i < array.length(); i++) {
                list.add(new ShopServiceMainItem102BeanItem(array.optJSONObject(i)));
            }
        }
    }

    public List<ShopServiceMainItem102BeanItem> getList() {
        return list;
    }
}
