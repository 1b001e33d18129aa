/*
 * Holds the privacy setting of a post: the selected value, a tip text and the list of selectable
 * labels, read from a fastjson object. The JSON constructor skips parse on null, which
 * PublishPageBean relies on when privacy_object is missing.
 */
package com.allavio.bone.publish.mvp.bean;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.publish.ui.bean.LabelCheckBean;

import java.util.ArrayList;

public class PublishPrivacyBean {
    /**
     * 标签选中值
     */
    private int value;
    /**
     * 提示
     */
    private String tips;
    /**
     * 标签数据
     */
    private ArrayList<LabelCheckBean> select;

    public PublishPrivacyBean() {
    }

    public PublishPrivacyBean(JSONObject jsonObject) {
        if (jsonObject == null) {
            return;
        }
        parse(jsonObject);
    }

    /**
     * Requires non-null input. A missing value reads as 0. select is only assigned when the array
     * has items, so it stays null rather than empty for a missing or empty array, and callers must
     * null-check getSelect.
     */
    public void parse(JSONObject jsonObject) {
        setValue(jsonObject.getIntValue("value"));
        setTips(jsonObject.getString("tips"));
        JSONArray select = jsonObject.getJSONArray("select");
        ArrayList<LabelCheckBean> selects = new ArrayList<>();
        if (select != null && select.size() > 0) {
            int size = select.size();
            for (int i = 0; i < size; i++) {
                selects.add(new LabelCheckBean(select.getJSONObject(i)));
            }
            setSelect(selects);
        }
    }

    public void setValue(int value) {
        this.value = value;
    }

    public void setTips(String tips) {
        this.tips = tips;
    }

    public void setSelect(ArrayList<LabelCheckBean> select) {
        this.select = select;
    }

    public int getValue() {
        return value;
    }

    public String getTips() {
        return tips;
    }

    public ArrayList<LabelCheckBean> getSelect() {
        return select;
    }
}
