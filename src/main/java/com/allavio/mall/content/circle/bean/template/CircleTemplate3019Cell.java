/*
 * Backs the wish-list card: parseWith parses the whole card JSON, not a nested "data" object, into
 * a CT3019Bean, and bindView hands it to the view.
 */
package com.allavio.mall.content.circle.bean.template;

import com.allavio.mall.content.circle.bean.template.CT3019.CT3019Bean;
import com.allavio.mall.content.circle.view.CircleTemplateView3019;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * 3019 我们的心愿单，发圈卡片
 */
public class CircleTemplate3019Cell extends BaseCell<CircleTemplateView3019> {
    private CT3019Bean ct3019Bean;

    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        // The bean is rebuilt on every parse, so no old values carry over.
        ct3019Bean = new CT3019Bean();
        ct3019Bean.parse(data);
    }

    @Override
    public void bindView(CircleTemplateView3019 view) {
        super.bindView(view);
        view.bindBean(ct3019Bean);
    }
}
