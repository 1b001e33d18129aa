/*
 * Parses the order page's bill from an org.json object: total, an optional agreement, the detail
 * rows and the submit button, with each row and the button parsing its own sub-object. Until
 * parseData runs, the getters give an empty total, a null agreement, an empty list and an unparsed
 * button.
 */
package com.allavio.bone.shop.bean;

import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem106Bean;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

/**
 * 下单页的账单（接口 "bill" 对象）：合计、协议、明细列表、提交按钮
 */
public class BillDetailsBean {

    private String total = "";
    private ShopServiceMainItem106Bean agreement;
    private ArrayList<BillDetailsItemBean> list = new ArrayList<>();
    private BillPostButtonBean postButton = new BillPostButtonBean();

    /**
     * A null bill leaves the previous values. The list is rebuilt on each call.
     */
    public void parseData(JSONObject data) {
        if (data == null) {
            return;
        }
        // optString gives "" when "total" is missing, replacing any earlier total.
        total = data.optString("total");
        JSONObject agreementJson = data.optJSONObject("agreement");
        // Reset to null when the new bill has no agreement, so an earlier one does not survive a
        // reparse.
        agreement = agreementJson == null ? null : new ShopServiceMainItem106Bean(agreementJson);
        // A new list rather than a cleared one, so a list taken earlier from getList keeps the old
        // rows.
        list = new ArrayList<>();
        JSONArray listJson = data.optJSONArray("list");
        for (int i = 0; listJson != null && i < listJson.length(); i++) {
            BillDetailsItemBean item = new BillDetailsItemBean();
            // A non-object entry comes back as null from optJSONObject; the row is added either
            // way.
            item.parseData(listJson.optJSONObject(i));
            list.add(item);
        }
        // Rebuilt on each parse; with no "post_button" it keeps the button's empty-string
        // defaults.
        postButton = new BillPostButtonBean();
        postButton.parseData(data.optJSONObject("post_button"));
    }

    public String getTotal() {
        return total;
    }

    public ShopServiceMainItem106Bean getAgreement() {
        return agreement;
    }

    public ArrayList<BillDetailsItemBean> getList() {
        return list;
    }

    public BillPostButtonBean getPostButton() {
        return postButton;
    }
}
