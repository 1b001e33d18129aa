/*
 * Holds a recycle entry read from JSON: an icon image and the raw "sub_name" array, both set by
 * the constructor through parse. It has the same icon and sub-name fields as RIHExchangeBean but
 * no buttons.
 */
package com.allavio.recycle.in.bean.home;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;

public class RIHRecycleBean extends BaseBean {
    private ImageBean propIcon;
    /**
     * Kept as the fastjson array itself, so callers read its elements directly. It is null when
     * the key is absent or the input was null.
     */
    private JSONArray subName;

    public RIHRecycleBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        setPropIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("prop_icon")));
        setSubName(jsonObject.getJSONArray("sub_name"));
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setSubName(JSONArray subName) {
        this.subName = subName;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    public JSONArray getSubName() {
        return subName;
    }
}
