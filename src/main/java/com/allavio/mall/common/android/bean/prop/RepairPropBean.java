/*
 * Holds a repair prop's id, name, count, icon and a raw left_num array, filled once from a
 * fastjson object; the only constructor takes that object and delegates to parse.
 */
package com.allavio.mall.common.android.bean.prop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * @描述 维修道具
 */
public class RepairPropBean {
    /**
     * prop_id : 3031
     * prop_name : 加厚塑料颈圈(PT)
     * num : 13
     * prop_icon : {"width":100,"height":100,"url":""}
     * left_num : [["共有",[10,"例惠宠须知"],[20,"道具可使用"],"13  个道具"],["已使用",[20,"7 个道具"]],["",[30,"下订单：消耗 1 个道具"]],["",[40,"晒  照 片：消耗 1 个道具"]]]
     */

    private String propId;
    private String propName;
    private String num;
    private ImageBean propIcon;
    private JSONArray leftNum;

    public RepairPropBean(JSONObject jsonObject) {
        parse(jsonObject);
    }

    public void parse(JSONObject json) {
        // A null object leaves all fields null, since there is no no-arg constructor to set them
        // otherwise.
        if (json == null) {
            return;
        }
        setPropId(json.getString("prop_id"));
        setPropName(json.getString("prop_name"));
        // num is kept as a string, so a numeric 13 is stored as "13".
        setNum(json.getString("num"));
        setPropIcon(new ImageBean().parserJson4(json.getJSONObject("prop_icon")));
        // left_num is stored unparsed as nested arrays, so readers walk its mixed strings and
        // number-and-text pairs themselves.
        setLeftNum(json.getJSONArray("left_num"));
    }

    public void setPropId(String propId) {
        this.propId = propId;
    }

    public void setPropName(String propName) {
        this.propName = propName;
    }

    public void setNum(String num) {
        this.num = num;
    }

    public void setPropIcon(ImageBean propIcon) {
        this.propIcon = propIcon;
    }

    public void setLeftNum(JSONArray leftNum) {
        this.leftNum = leftNum;
    }

    public String getPropId() {
        return propId;
    }

    public String getPropName() {
        return propName;
    }

    public String getNum() {
        return num;
    }

    public ImageBean getPropIcon() {
        return propIcon;
    }

    public JSONArray getLeftNum() {
        return leftNum;
    }
}
