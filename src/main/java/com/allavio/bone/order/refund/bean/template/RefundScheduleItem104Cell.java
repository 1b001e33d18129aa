/*
 * Tangram cell for template 104 that turns the nested "data" object into a
 * RefundScheduleItem104Bean during parseWith and gives it to the bound
 * RefundScheduleTemplateItem104View, so parsing must come before binding.
 */
package com.allavio.bone.order.refund.bean.template;

import androidx.annotation.NonNull;

import com.allavio.bone.order.refund.bean.RefundScheduleItem104Bean;
import com.allavio.bone.order.refund.view.RefundScheduleTemplateItem104View;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class RefundScheduleItem104Cell extends BaseCell<RefundScheduleTemplateItem104View> {
    RefundScheduleItem104Bean templateBean;
    RefundScheduleTemplateItem104View templateView;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        // Only the "data" child reaches the bean, and optJSONObject passes null when that child is
        // missing or not an object.
        templateBean = new RefundScheduleItem104Bean(data.optJSONObject("data"));
    }

    @Override
    public void bindView(@NonNull RefundScheduleTemplateItem104View view) {
        super.bindView(view);
        this.templateView = view;
        this.templateView.setBean(this.templateBean);
    }
}
