package com.allavio.bone.shop.order.mvp.bean;

import com.allavio.mall.common.android.BaseBean;

import org.json.JSONObject;

/**
 * One contact (出行人/联系人) read from an org.json object. Built from null for the add row.
 */
public class PersonItemBean extends BaseBean {
    private String contact_id = "";
    private String name = "";
    private String card_id = "";
    private String phone = "";
    private String contactType = "";

    public PersonItemBean(JSONObject data) {
        super();
        parseData(data);
    }

    /**
     * A null object leaves every default in place. Only "selected" equal to "1" checks the row.
     */
    public void parseData(JSONObject data) {
        if (data != null) {
            contact_id = data.optString("contact_id");
            name = data.optString("name");
            card_id = data.optString("card_id");
            phone = data.optString("phone");
            setCheck("1".equals(data.optString("selected")));
        }
    }

    public String getContact_id() {
        return contact_id;
    }

    public String getName() {
        return name;
    }

    public String getCard_id() {
        return card_id;
    }

    /**
     * The id card number as shown on the row.
     */
    public String getCardId() {
        return card_id;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The phone number as shown on the row.
     */
    public String getPhoneNum() {
        return phone;
    }

    public String getContactType() {
        return contactType;
    }

    public void setContactType(String contactType) {
        this.contactType = contactType;
    }
}
