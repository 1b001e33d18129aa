/*
 * Tangram cell for template 103 that turns the nested "data" object into a
 * RefundScheduleItem103Bean during parseWith and gives it to the bound
 * RefundScheduleTemplateItem103View, so parsing must come before binding.
 */
package com.allavio.bone.order.refund.bean.template;

import androidx.annotation.NonNull;

import com.allavio.bone.order.refund.bean.RefundScheduleItem103Bean;
import com.allavio.bone.order.refund.view.RefundScheduleTemplateItem103View;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class RefundScheduleItem103Cell extends BaseCell<RefundScheduleTemplateItem103View> {
    RefundScheduleItem103Bean templateBean;
    RefundScheduleTemplateItem103View templateView;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        // Only the "data" child reaches the bean, and optJSONObject passes null when that child is
        // missing or not an object.
        templateBean = new RefundScheduleItem103Bean(data.optJSONObject("data"));
    }

    @Override
    public void bindView(@NonNull RefundScheduleTemplateItem103View view) {
        super.bindView(view);
        this.templateView = view;
        this.templateView.setBean(this.templateBean);
    }
}
