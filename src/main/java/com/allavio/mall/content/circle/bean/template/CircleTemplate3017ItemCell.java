/*
 * Backs a member cell of the 3017 group: parseWith parses the nested "data" object into a
 * CircleTemplate3017ItemBean, and bindView hands that bean to the view.
 */
package com.allavio.mall.content.circle.bean.template;

import com.allavio.mall.content.circle.bean.template.CT3017.CircleTemplate3017ItemBean;
import com.allavio.mall.content.circle.view.CircleTemplateView3017Item;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * [模板Id:3017 子项 成员真人(多个模块可以复用)]
 */
public class CircleTemplate3017ItemCell extends BaseCell<CircleTemplateView3017Item> {
    private CircleTemplate3017ItemBean itemBean;

    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        itemBean = new CircleTemplate3017ItemBean();
        JSONObject dataObj = data.optJSONObject("data");
        // dataObj is null when "data" is missing, and it is passed to the bean's parse as is.
        itemBean.parse(dataObj);
    }

    @Override
    public void bindView(CircleTemplateView3017Item view) {
        super.bindView(view);
        view.bindBean(itemBean);
    }
}
