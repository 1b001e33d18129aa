/*
 * Holds one selectable area: its id, its display name and the sort letter it is grouped under,
 * filled from a JSON item by parse. As an ISortBean it gives the name as the title and the stored
 * letter as the sort key, with no image or subtitle.
 */
package com.allavio.mall.common.widget.address.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.widget.sort.ISortBean;

/**
 * <p>
 * desc   : 区域实体对象
 */
public class AddressBean implements ISortBean {
    // value区域id
    private String value;
    // lable区域名称
    private String label;
    // 存放在最后的字母
    private String latter;
    private int level;

    /**
     * Reads the id and name from the "value" and "label" keys. The letter comes from the caller,
     * not from the JSON, and level is left unchanged.
     */
    public void parse(JSONObject item, String letter) {
        setValue(item.getString("value"));
        setLabel(item.getString("label"));
        setLatter(letter);
    }

    public void setLevel(int level) {
        this.level = level;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setLatter(String latter) {
        this.latter = latter;
    }

    @Override
    public String getImage() {
        // No image or subtitle is shown for an area.
        return null;
    }

    @Override
    public String getTitle() {
        return this.label;
    }

    @Override
    public String getSubTitle() {
        return null;
    }

    @Override
    public String getLetter() {
        return this.latter;
    }

    public String getValue() {
        return value;
    }

    public String getLabel() {
        return label;
    }

    public String getLatter() {
        return latter;
    }

    public int getLevel() {
        return level;
    }
}
