/*
 * Holds one group entry parsed from a JSON object, with its name, description, map type, an on and
 * an off icon, and a list of prop items. parse fills every field in one pass and routes the
 * "props" array into the list this object owns.
 */
package com.allavio.mall.common.android.package_.bean.blue;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.android.package_.bean.PropMakeBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class BlueGroupBean extends BaseBean implements JSONHelper.IData {
    /**
     * Final and created once, so parse fills this same list in place and getProps hands out that
     * live list rather than a copy.
     */
    private final List<PropMakeBean> props = new ArrayList<>();
    private String name;
    private String describe;
    private String mapType;
    private ImageBean iconOff;
    private ImageBean iconOn;

    @Override
    public void parse(JSONObject jsonObject) {
        // An empty or missing object returns at once and leaves every field as it was before the
        // call.
        if(JSONHelper.isEmpty(jsonObject )){
            return;
        }
        // fastjson's getBooleanValue yields false when "checked" is absent, so a group without the
        // key comes out unchecked.
        super.setCheck(jsonObject.getBooleanValue("checked"));
        setName( jsonObject.getString("name"));
        setDescribe( jsonObject.getString("describe"));
        setMapType( jsonObject.getString("map_type"));
        setIconOff( new ImageBean().parserJson4(jsonObject.getJSONObject("icon_off")));
        setIconOn( new ImageBean().parserJson4(jsonObject.getJSONObject("icon_on")));
        // Each element of the "props" array becomes a PropMakeBean in the props list.
        JSONHelper.parseArray(props,true,jsonObject.getJSONArray("props"), PropMakeBean.class);
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public void setMapType(String mapType) {
        this.mapType = mapType;
    }

    public void setIconOff(ImageBean iconOff) {
        this.iconOff = iconOff;
    }

    public void setIconOn(ImageBean iconOn) {
        this.iconOn = iconOn;
    }

    public String getName() {
        return name;
    }

    public String getDescribe() {
        return describe;
    }

    public String getMapType() {
        return mapType;
    }

    public ImageBean getIconOff() {
        return iconOff;
    }

    public ImageBean getIconOn() {
        return iconOn;
    }

    public List<PropMakeBean> getProps() {
        return props;
    }
}
