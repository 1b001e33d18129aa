/*
 * Reads one row of a list item from JSON: left title, right text, arrow flag, and the nested
 * operate block, whose alert fields and operate.data sku and traffic-mode values are flattened
 * into plain string fields. Every field starts as an empty string and keeps it when its key or
 * enclosing object is absent. The row carries its own split-line flag, defaulting to true.
 */
package com.allavio.bone.shop.service.create.bean;

import com.allavio.mall.common.android.BaseBean;

import org.json.JSONObject;

public class ShopServiceMainItem102BeanItem extends BaseBean {

    public ShopServiceMainItem102BeanItem(JSONObject jsonObject){
        parseData(jsonObject);
    }

    public void parseData(JSONObject jsonObject){
        if(null!=jsonObject){
            // Missing keys yield "" from optString, so fields never become null through parsing.
            setLeft_title(jsonObject.optString("left_title"));
            setRight_text(jsonObject.optString("right_text"));
            setShow_right_arrow(jsonObject.optString("show_right_arrow"));
            JSONObject operate=jsonObject.optJSONObject("operate");
            // Without an operate object all four operate_* fields stay empty; without operate.data
            // only the two data fields stay empty.
            if(null!=operate){
                setOperate_alert_name(operate.optString("alert_name"));
                setOperate_alert_type(operate.optString("alert_type"));
                JSONObject data=operate.optJSONObject("data");
                if(null!=data){
                    setOperate_data_default_sku_id(data.optString("default_sku_id"));
                    setOperate_data_default_traffic_mode(data.optString("default_traffic_mode"));
                }
            }
        }
    }

    private String left_title = "";

    public String getLeft_title() {
        return left_title;
    }

    public void setLeft_title(String left_title) {
        this.left_title = left_title;
    }

    private String right_text = "";

    public String getRight_text() {
        return right_text;
    }

    public void setRight_text(String right_text) {
        this.right_text = right_text;
    }

    /**
     * Kept as the raw string from the JSON, not converted to a boolean.
     */
    private String show_right_arrow = "";

    public String getShow_right_arrow() {
        return show_right_arrow;
    }

    public void setShow_right_arrow(String show_right_arrow) {
        this.show_right_arrow = show_right_arrow;
    }

    private String operate_alert_name = "";

    public String getOperate_alert_name() {
        return operate_alert_name;
    }

    public void setOperate_alert_name(String operate_alert_name) {
        this.operate_alert_name = operate_alert_name;
    }

    private String operate_alert_type = "";

    public String getOperate_alert_type() {
        return operate_alert_type;
    }

    public void setOperate_alert_type(String operate_alert_type) {
        this.operate_alert_type = operate_alert_type;
    }

    private String operate_data_default_sku_id = "";

    public String getOperate_data_default_sku_id() {
        return operate_data_default_sku_id;
    }

    public void setOperate_data_default_sku_id(String operate_data_default_sku_id) {
        this.operate_data_default_sku_id = operate_data_default_sku_id;
    }

    private String operate_data_default_traffic_mode = "";

    public String getOperate_data_default_traffic_mode() {
        return operate_data_default_traffic_mode;
    }

    public void setOperate_data_default_traffic_mode(String operate_data_default_traffic_mode) {
        this.operate_data_default_traffic_mode = operate_data_default_traffic_mode;
    }

    /**
     * Defaults to true; this class does not extend the item base bean, so hidden_split_line is
     * never read into it.
     */
    private boolean hasLine=true;

    public boolean isHasLine() {
        return hasLine;
    }

    /**
     * Writes this class's own hasLine field, which isHasLine reads, without calling the superclass
     * setter.
     */
    @Override
    public void setHasLine(boolean hasLine) {
        this.hasLine = hasLine;
    }
}
