/*
 * A Tangram cell for one order-detail row. It builds a ShopServiceOrderDetailsItemBean from the
 * cell JSON at parse time and gives it to the view at bind time.
 */
package com.allavio.bone.shop.service.management.bean.template;

import android.view.View;

import androidx.annotation.NonNull;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.service.management.bean.ShopServiceOrderDetailsItemBean;
import com.allavio.bone.shop.service.management.view.ShopServiceOrderDetailsTemplateItemView;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopServiceOrderDetailsItemCell extends BaseCell<ShopServiceOrderDetailsTemplateItemView> {
    ShopServiceOrderDetailsItemBean templateBean;
    ShopServiceOrderDetailsTemplateItemView templateView;
    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        EpetLogger.d("-0---" + data.toString());
        // Each parse replaces the bean, and bindView passes the latest one, or null if no parse
        // ran.
        templateBean = new ShopServiceOrderDetailsItemBean(data);
    }
    @Override
    public void bindView(@NonNull ShopServiceOrderDetailsTemplateItemView view) {
        super.bindView(view);
        // templateView keeps the last bound view; a recycled view replaces it on the next bind.
        templateView=view;
        view.setBean(templateBean);
    }
    private void sendClickLikeBus(@NonNull final View view) {

    }
}
