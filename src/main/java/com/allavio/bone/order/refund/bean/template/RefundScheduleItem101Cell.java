/*
 * Tangram cell that builds a RefundScheduleItem101Bean in parseWith and hands it to the
 * RefundScheduleTemplateItem101View in bindView. parseWith has to run first, because bindView only
 * forwards whatever bean was stored.
 */
package com.allavio.bone.order.refund.bean.template;

import androidx.annotation.NonNull;

import com.allavio.bone.order.refund.bean.RefundScheduleItem101Bean;
import com.allavio.bone.order.refund.view.RefundScheduleTemplateItem101View;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class RefundScheduleItem101Cell extends BaseCell<RefundScheduleTemplateItem101View> {
    RefundScheduleItem101Bean templateBean;
    RefundScheduleTemplateItem101View templateView;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        // Unlike the 102, 103 and 104 cells, this cell passes the whole cell JSON to the bean
        // instead of its "data" child.
        templateBean = new RefundScheduleItem101Bean(data);
    }

    @Override
    public void bindView(@NonNull RefundScheduleTemplateItem101View view) {
        super.bindView(view);
        this.templateView = view;
        this.templateView.setBean(this.templateBean);
    }
}
