/*
 * Backs the title cell of the 3017 group: parseWith keeps the smell_value text, the rank_content
 * array and tip_target. bindView then shows the value and rank text and makes the warn button
 * follow the tip target.
 */
package com.allavio.mall.content.circle.bean.template;

import android.view.View;

import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.view.CircleTemplateView3017Title;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * [模板Id:3017 子项 标题]
 */
public class CircleTemplate3017TitleCell extends BaseCell<CircleTemplateView3017Title> {
    private String value;
    private EpetTargetBean target;
    private JSONArray rankContent;

    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        value = data.optString("smell_value");
        target = new EpetTargetBean(data.optJSONObject("tip_target"));
        rankContent = data.optJSONArray("rank_content");
    }

    @Override
    public void bindView(CircleTemplateView3017Title view) {
        super.bindView(view);
        view.setValue(value);
        view.setRankText(rankContent);
        view.setOnClickWarnListener(this::onClickWarn);
    }

    private void onClickWarn(View view) {
        // parseWith always assigns a target, so this check only matters if a click comes before
        // parsing.
        if (target != null) {
            target.go(view.getContext());
        }
    }
}
