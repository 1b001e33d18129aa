/*
 * One selectable filter choice: the label shown, the value it stands for, whether it is checked
 * and whether a divider follows it. parse reads the keys "checked", "label" and "value".
 * isShowLine is never read from JSON and starts as true.
 */
package com.allavio.mall.common.widget.filter.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;

public class FilterOptionBean extends BaseBean {
    private boolean checked;
    private String label;
    private String value;
    /**
     * Divider is shown by default. FilterListAdapter hides it (INVISIBLE) when this is false.
     */
    private boolean isShowLine = true;


    public FilterOptionBean() {
    }

    public FilterOptionBean(JSONObject data) {
        if(data == null || data.isEmpty()){
            return;
        }
        parse(data);
    }

    public void parse(JSONObject data){
        // getBooleanValue gives false when "checked" is missing, so such options start unchecked.
        setChecked(data.getBooleanValue("checked"));
        setLabel(data.getString("label"));
        setValue(data.getString("value"));
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setShowLine(boolean showLine) {
        isShowLine = showLine;
    }

    public boolean isChecked() {
        return checked;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isShowLine() {
        return isShowLine;
    }

}
