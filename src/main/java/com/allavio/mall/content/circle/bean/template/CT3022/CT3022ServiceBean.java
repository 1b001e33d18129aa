/*
 * Holds one service entry of a shop card: name, type and lowest price, all kept as the raw strings
 * from JSON. parse fills them and can be invoked by the generic array parser through the
 * JSONHelper data interface.
 */
package com.allavio.mall.content.circle.bean.template.CT3022;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.json.JSONHelper;

import org.json.JSONObject;

public class CT3022ServiceBean extends BaseBean implements JSONHelper.IData_ {
    private String minPrice;
    private String serviceName;
    private String type;

    @Override
    public void parse(JSONObject jsonObject) {
        if (null == jsonObject) {
            return;
        }
        // The price stays a string exactly as sent, so formatting or numeric use is left to the
        // caller; missing keys become empty strings through optString.
        setMinPrice(jsonObject.optString("min_price"));
        setServiceName(jsonObject.optString("service_name"));
        setType(jsonObject.optString("type"));
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getType() {
        return type;
    }
}
