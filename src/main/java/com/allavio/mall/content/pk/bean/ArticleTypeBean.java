/*
 * One work-type option for creating a PK, read from its JSON object in the constructor; afterwards
 * only the selected flag can change, through setSelected. getIntValue yields 0 for a missing key,
 * so an absent, 0 or 2 value leaves the option unselected.
 */
package com.allavio.mall.content.pk.bean;

import com.alibaba.fastjson.JSONObject;

/**
 * 创建PK的作品类型选项 {"label": "", "value": "", "selected": 1}
 */
public class ArticleTypeBean {
    private String label;
    private String value;
    private boolean selected;

    public ArticleTypeBean(JSONObject option) {
        // A null option leaves label and value null and selected false.
        if (option == null) {
            return;
        }
        label = option.getString("label");
        value = option.getString("value");
        // Same rule as the reward options: selected only when "selected" is 1.
        selected = 1 == option.getIntValue("selected");
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
