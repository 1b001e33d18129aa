/*
 * Parses one comment under a service order from the "data" object nested inside the passed
 * org.json object: avatar, user name, date and star count. The constructor parses right away.
 */
package com.allavio.bone.shop.service.management.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

/**
 * One order comment of a service: the user, the date and the stars given. Read from the cell's
 * "data" object.
 */
public class ShopServiceOrderDetailsItemBean extends BaseBean {
    private ImageBean user_avatar;
    private String user_name = "";
    private String date = "";
    /**
     * Not range-checked, so a value such as 7 is kept as it is.
     */
    private int star;

    public ShopServiceOrderDetailsItemBean(JSONObject data) {
        super();
        parseData(data);
    }

    public void parseData(JSONObject data) {
        if (null == data) {
            // A null object or a missing "data" returns early, leaving the avatar null, the
            // strings "" and the star count 0.
            return;
        }
        JSONObject dataObj = data.optJSONObject("data");
        if (null == dataObj) {
            return;
        }
        // A new ImageBean even when "user_avatar" is missing, so the avatar is non-null once
        // "data" exists.
        user_avatar = new ImageBean();
        user_avatar.parserJson4(dataObj.optJSONObject("user_avatar"));
        user_name = dataObj.optString("user_name");
        date = dataObj.optString("date");
        // Missing or non-numeric star gives 0.
        star = dataObj.optInt("star", 0);
    }

    public ImageBean getUser_avatar() {
        return user_avatar;
    }

    public String getUser_name() {
        return user_name;
    }

    public String getDate() {
        return date;
    }

    public int getStar() {
        return star;
    }
}
