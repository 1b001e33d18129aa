/*
 * Holds the content of a prop-selection dialog: title and content text arrays, a default-content
 * array, a list of PropItemBean and a list of ButtonBean. The JSON constructor runs parse once,
 * and list building is handed to JSONHelper, which turns prop_list into PropItemBean objects and
 * buttons into ButtonBean objects.
 */
package com.allavio.mall.common.android.bean.prop;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ButtonBean;
import com.allavio.mall.common.util.json.JSONHelper;

import java.util.ArrayList;
import java.util.List;

public class PropListDialogBean {
    /**
     * title : ["可选道具","更衣室饰品数量超过限制,仅可选以下物品"]
     * content : ["选择道具","穿搭本"]
     * prop_list : []
     * default_content : default_content
     * buttons : [{"text":"按钮1","sub_text":"副标题","target":{"jump":"page","params":[],"flag":"main","extra":[]}}]
     */

    private JSONArray title;
    private JSONArray content;
    private List<PropItemBean> propList;
    private JSONArray defaultContent;
    private List<ButtonBean> buttons;

    public PropListDialogBean(JSONObject json) {
        parse(json);
    }

    public void parse(JSONObject json) {
        // An object JSONHelper reports empty leaves every field null, because this class has no
        // other constructor to set them.
        if (JSONHelper.isEmpty(json)) return;
        // title, content and default_content stay raw JSONArrays; only prop_list and buttons
        // become typed lists.
        setTitle(json.getJSONArray("title"));
        setContent(json.getJSONArray("content"));
        setDefaultContent(json.getJSONArray("default_content"));
        propList = JSONHelper.parseArray(null, json.getJSONArray("prop_list"), PropItemBean.class);
        setButtons(JSONHelper.parseButtonBeans(json.getJSONArray("buttons")));
    }

    public void setTitle(JSONArray title) {
        this.title = title;
    }

    public void setContent(JSONArray content) {
        this.content = content;
    }

    /**
     * Accepts only an ArrayList, although the field and getPropList use List.
     */
    public void setPropList(ArrayList<PropItemBean> propList) {
        this.propList = propList;
    }

    public void setDefaultContent(JSONArray defaultContent) {
        this.defaultContent = defaultContent;
    }

    public void setButtons(List<ButtonBean> buttons) {
        this.buttons = buttons;
    }

    public JSONArray getTitle() {
        return title;
    }

    public JSONArray getContent() {
        return content;
    }

    public List<PropItemBean> getPropList() {
        return propList;
    }

    public JSONArray getDefaultContent() {
        return defaultContent;
    }

    public List<ButtonBean> getButtons() {
        return buttons;
    }
}
