/*
 * Holds the bookkeeping icon list, parsed from the "icon_list" array into IconBean objects. Other
 * keys in the payload, such as "sms_object", are not read.
 */
package com.allavio.bone.publish.ui.widget.dialog.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 记账数据结构
 * {"sms_object":{"sum_num":"0","target":{"type":"Native","appid":"","paras":"url:\/\/sms_pet_list_native"}},"icon_list":[{"label":"疫苗","value":"20","remind_interval_month":"10","remind_interval_day":"3"},}
 */
public class KeepAccountBean {
    /**
     * 记账列表中的ITEM列表
     */
    private ArrayList<IconBean> iconList;

    public KeepAccountBean() {
    }

    /**
     * A null json leaves iconList null.
     */
    public KeepAccountBean(JSONObject json) {
        if (json == null) {
            return;
        }
        parse(json);
    }

    public void parse(JSONObject json) {
        // When the array is missing or empty, setIconList is never called, so iconList stays null
        // rather than becoming an empty list.
        final JSONArray iconArray = json.getJSONArray("icon_list");
        if (iconArray != null && iconArray.size() > 0) {
            final int size = iconArray.size();
            ArrayList<IconBean> iconList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                // Each element becomes an IconBean; an element that is not an object gives null,
                // and the IconBean then keeps all its fields null.
                iconList.add(new IconBean(iconArray.getJSONObject(i)));
            }
            setIconList(iconList);
        }
    }

    public void setIconList(ArrayList<IconBean> iconList) {
        this.iconList = iconList;
    }

    public ArrayList<IconBean> getIconList() {
        return iconList;
    }

}
