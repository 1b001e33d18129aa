/*
 * Tangram cell for template 102 that parses the nested "data" object into a RefundRecordItemBean
 * and shows it with RefundRecordTemplateItemView. Because bindView forwards the stored bean,
 * parseWith must run first.
 */
package com.allavio.bone.order.refund.bean.template;

import androidx.annotation.NonNull;

import com.allavio.bone.order.refund.bean.RefundRecordItemBean;
import com.allavio.bone.order.refund.view.RefundRecordTemplateItemView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class RefundScheduleItem102Cell extends BaseCell<RefundRecordTemplateItemView> {
    RefundRecordItemBean templateBean;
    RefundRecordTemplateItemView templateView;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        // optJSONObject yields null when "data" is missing or not an object, and the bean
        // constructor then keeps all of its defaults.
        templateBean = new RefundRecordItemBean(data.optJSONObject("data"));
    }

    @Override
    public void bindView(@NonNull RefundRecordTemplateItemView view) {
        super.bindView(view);
        this.templateView = view;
        this.templateView.setBean(this.templateBean);
    }
}
