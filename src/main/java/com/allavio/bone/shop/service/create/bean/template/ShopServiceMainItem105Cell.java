/*
 * Builds a ShopServiceMainItem105Bean from the card's "data" object during parsing and hands it to
 * its view on binding; it handles no clicks and posts no bus events. parseWith must run first,
 * because bindView passes on whatever templateBean holds.
 */
package com.allavio.bone.shop.service.create.bean.template;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.service.create.bean.ShopServiceMainItem105Bean;
import com.allavio.bone.shop.service.create.view.ShopServiceMainItemTemplateView105;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopServiceMainItem105Cell extends BaseCell<ShopServiceMainItemTemplateView105> {
    ShopServiceMainItem105Bean templateBean;
    ShopServiceMainItemTemplateView105 templateView;
    @Override
    public void parseWith(JSONObject data, MVHelper helper) {
        super.parseWith(data, helper);
        EpetLogger.d("-0---"+data.toString());
        templateBean=new ShopServiceMainItem105Bean(data.optJSONObject("data"));
    }
    @Override
    public void bindView(ShopServiceMainItemTemplateView105 view) {
        super.bindView(view);
        this.templateView=view;
        templateView.setBean(templateBean);
    }

}
