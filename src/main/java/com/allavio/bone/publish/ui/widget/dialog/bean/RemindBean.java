/*
 * Holds the reminder payload: "sms_object" becomes a SmsBean and "icon_list" becomes a list of
 * IconBean. parse expects a non-null json, which the JSON constructor checks before calling it.
 */
package com.allavio.bone.publish.ui.widget.dialog.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;

import java.util.ArrayList;

/**
 * 提醒数据结构
 * {"sms_object":{"sum_num":"0","target":{"type":"Native","appid":"","paras":"url:\/\/sms_pet_list_native"}},"icon_list":[{"label":"疫苗","value":"20","remind_interval_month":"10","remind_interval_day":"3"},}
 */
public class RemindBean {
    /**
     * 短联数据结构
     */
    private SmsBean smsObject;
    /**
     * 提醒列表中的ITEM列表
     */
    private ArrayList<IconBean> iconList;

    public RemindBean() {
    }

    /**
     * A null json leaves both smsObject and iconList null.
     */
    public RemindBean(JSONObject json) {
        if (json == null) {
            return;
        }
        parse(json);
    }

    public void parse(JSONObject json) {
        // A SmsBean is always stored, even when "sms_object" is missing; its own null check then
        // leaves sumNum and target null.
        final SmsBean smsBean = new SmsBean(json.getJSONObject("sms_object"));
        setSmsObject(smsBean);

        final JSONArray iconArray = json.getJSONArray("icon_list");
        // A missing or empty array leaves iconList null, not empty; callers must handle null.
        if (iconArray != null && iconArray.size() > 0) {
            final int size = iconArray.size();
            ArrayList<IconBean> iconList = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                iconList.add(new IconBean(iconArray.getJSONObject(i)));
            }
            setIconList(iconList);
        }
    }

    public void setIconList(ArrayList<IconBean> iconList) {
        this.iconList = iconList;
    }

    public void setSmsObject(SmsBean smsObject) {
        this.smsObject = smsObject;
    }

    public ArrayList<IconBean> getIconList() {
        return iconList;
    }

    public SmsBean getSmsObject() {
        return smsObject;
    }
}
