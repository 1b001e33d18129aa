/*
 * Tangram cell that turns its JSON into a RefundRecordItemBean in parseWith and passes that bean
 * to the bound RefundRecordTemplateItemView in bindView. parseWith must therefore run before
 * bindView, or the view receives null.
 */
package com.allavio.bone.order.refund.bean.template;

import androidx.annotation.NonNull;

import com.allavio.bone.order.refund.bean.RefundRecordItemBean;
import com.allavio.bone.order.refund.view.RefundRecordTemplateItemView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * 退款记录，列表，模板
 */
public class RefundRecordItemCell extends BaseCell<RefundRecordTemplateItemView> {
    RefundRecordItemBean templateBean;
    RefundRecordTemplateItemView templateView;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        // The whole cell object is parsed here, not a nested "data" child.
        templateBean = new RefundRecordItemBean(data);
    }

    @Override
    public void bindView(@NonNull RefundRecordTemplateItemView view) {
        super.bindView(view);
        this.templateView = view;
        this.templateView.setBean(this.templateBean);
    }
}
