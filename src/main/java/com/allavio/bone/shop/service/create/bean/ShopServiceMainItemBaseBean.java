/*
 * Base for item beans that sets the split-line flag from hidden_split_line.
 */
package com.allavio.bone.shop.service.create.bean;

import com.allavio.mall.common.android.BaseBean;

import org.json.JSONObject;

public class ShopServiceMainItemBaseBean extends BaseBean {

    public void parseData(JSONObject jsonObject){
        if(null!=jsonObject){
            // Only "1" hides the line; missing keys keep it shown.
            setHasLine(!"1".equals(jsonObject.optString("hidden_split_line")));
        }
    }
}
