package com.allavio.mall.personal.info.mvp;

import com.alibaba.fastjson.JSONObject;

/**
 * One pet-experience option of the profile editor (mydata.pet_exp_select): label shown, value
 * saved as pet_exp, checked 1 for the user's current choice.
 */
public class PetExpSelectBean {
    private String label;
    private String value;
    private int checked;

    public PetExpSelectBean(JSONObject data) {
        label = data.getString("label");
        value = data.getString("value");
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public int getChecked() {
        return checked;
    }

    public void setChecked(int checked) {
        this.checked = checked;
    }
}
