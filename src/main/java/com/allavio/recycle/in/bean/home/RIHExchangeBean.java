/*
 * Holds one exchange entry read from a JSON object: an icon image, the raw "sub_name" array and a
 * list of buttons. The constructor fills it through parse, the getters read it back, and getButton
 * hands out only the first button.
 */
package com.allavio.recycle.in.bean.home;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class RIHExchangeBean extends BaseBean {
    private ImageBean propIcon;
    private JSONArray subName;
    /**
     * Starts as an empty list, but parse overwrites it with whatever JSONHelper.parseButtonBeans
     * returns, which is why getButton checks for null as well as for empty.
     */
    private List<ButtonBean> buttonBeans = new ArrayList<>();

    public RIHExchangeBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        // A null object leaves propIcon and subName null and buttonBeans the empty list.
        if (jsonObject == null) {
            return;
        }
        setSubName(jsonObject.getJSONArray("sub_name"));
        setPropIcon(new ImageBean().parserJson4(jsonObject.getJSONObject("prop_icon")));
        setButtonBeans(JSONHelper.parseButtonBeans(jsonObject.getJSONArray("buttons")));
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setSubName(JSONArray subName) {
        this.subName = subName;
    }

    public void setButtonBeans(List<ButtonBean> buttonBeans) {
        this.buttonBeans = buttonBeans;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    public JSONArray getSubName() {
        return subName;
    }

    public List<ButtonBean> getButtonBeans() {
        return buttonBeans;
    }

    /**
     * Returns the first button, or null when the list is null or empty, so callers need only one
     * null check.
     */
    public ButtonBean getButton() {
        if (buttonBeans != null && !buttonBeans.isEmpty()) {
            return buttonBeans.get(0);
        }
        return null;
    }
}
