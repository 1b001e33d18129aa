/*
 * Backs the more button of the 3017 group: parseWith reads is_self, member_num and target. When
 * is_self is 1, bindView shows the own-room bottom with the target; otherwise it shows the
 * other-user bottom with the member count.
 */
package com.allavio.mall.content.circle.bean.template;

import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.content.circle.view.CircleTemplateView3017More;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * [模板Id:3017 子项 更多按钮(多个模块可以复用)]
 */
public class CircleTemplate3017MoreCell extends BaseCell<CircleTemplateView3017More> {
    /**
     * 是否是 我的房间
     */
    private boolean isSelf;

    /**
     * Kept as a string and used only for the non-self bottom, while target is used only for the
     * self bottom.
     */
    private String memberNum;
    private EpetTargetBean target;

    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);

        isSelf = data.optInt("is_self") == 1;
        memberNum = data.optString("member_num");
        target = new EpetTargetBean(data.optJSONObject("target"));
    }

    @Override
    public void bindView(CircleTemplateView3017More view) {
        super.bindView(view);
        if (isSelf) {
            view.showSelfBottom(target);
        } else {
            view.showTaBottom(memberNum);
        }
    }
}
