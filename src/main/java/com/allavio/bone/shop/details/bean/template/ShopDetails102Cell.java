/*
 * Tangram cell for template 102. parseWith logs the raw cell JSON and builds a ShopDetails102Bean
 * from its "data" object. bindView then passes that bean to the FollowDetailsTemplateView102 it
 * receives. parseWith must run before bindView, otherwise setBean gets null.
 */
package com.allavio.bone.shop.details.bean.template;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.details.bean.ShopDetails102Bean;
import com.allavio.bone.shop.details.view.FollowDetailsTemplateView102;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopDetails102Cell extends BaseCell<FollowDetailsTemplateView102> {

    ShopDetails102Bean templateBean;
    FollowDetailsTemplateView102 templateView;

    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        super.parseWith(data, resolver);
        EpetLogger.d("-2---"+data.toString());
        // A missing "data" object still yields a bean, with empty strings and empty lists.
        templateBean = new ShopDetails102Bean(data.optJSONObject("data"));
    }
    @Override
    public void bindView(FollowDetailsTemplateView102 view) {
        super.bindView(view);
        templateView = view;
        templateView.setBean(templateBean);
    }
}
