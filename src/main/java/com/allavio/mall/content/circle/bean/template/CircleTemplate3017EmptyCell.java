/*
 * Backs the empty-state cell of the 3017 group: parseWith wraps the "tip_target" object in an
 * EpetTargetBean, and bindView attaches it to the view's warn button through a
 * TargetOnclickListener.
 */
package com.allavio.mall.content.circle.bean.template;

import com.allavio.mall.common.android.event.TargetOnclickListener;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.view.CircleTemplateView3017Empty;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * [模板Id:3017 子项 空白]
 */
public class CircleTemplate3017EmptyCell extends BaseCell<CircleTemplateView3017Empty> {
    private EpetTargetBean target;

    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        // A target object is built even when "tip_target" is absent.
        target = new EpetTargetBean(data.optJSONObject("tip_target"));
    }

    @Override
    public void bindView(CircleTemplateView3017Empty view) {
        super.bindView(view);
        view.setOnClickWarnListener(new TargetOnclickListener(target));
    }
}
