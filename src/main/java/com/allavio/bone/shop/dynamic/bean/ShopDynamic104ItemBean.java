package com.allavio.bone.shop.dynamic.bean;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

import org.json.JSONObject;

/**
 * One recent order of the shop: the user, the date, the pet and role, and the order's text.
 */
public class ShopDynamic104ItemBean extends BaseBean {
    private ImageBean user_avatar;
    private String user_name = "";
    private String date = "";
    private String pet = "";
    private String role = "";
    private String text = "";
    private ShopDynamic104ItemTextBean textObj = new ShopDynamic104ItemTextBean(null);

    public ShopDynamic104ItemBean(JSONObject data) {
        super();
        parseData(data);
    }

    /**
     * A null object leaves the defaults; the text object is never null.
     */
    public void parseData(JSONObject data) {
        if (null != data) {
            user_avatar = new ImageBean();
            user_avatar.parserJson4(data.optJSONObject("user_avatar"));
            user_name = data.optString("user_name");
            date = data.optString("date");
            pet = data.optString("pet");
            role = data.optString("role");
            // "text" is either a plain string or an object holding text and color.
            JSONObject textJson = data.optJSONObject("text");
            if (textJson != null) {
                textObj = new ShopDynamic104ItemTextBean(textJson);
            } else {
                text = data.optString("text");
            }
        }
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

    public String getPet() {
        return pet;
    }

    public String getRole() {
        return role;
    }

    public String getText() {
        return text;
    }

    public ShopDynamic104ItemTextBean getTextObj() {
        return textObj;
    }
}
