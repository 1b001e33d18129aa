package com.allavio.pet.life.cp.bean.action;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.json.JSONHelper;

/**
 * One matching tag of step 1: the label shown, the value posted, and whether it arrives chosen.
 */
public class CPActionStep1TagBean extends BaseBean implements JSONHelper.IData {
    public String label;
    private String value;

    @Override
    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        label = jsonObject.getString("label");
        setValue(jsonObject.getString("value"));
        setCheck(jsonObject.getBooleanValue("checked"));
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
