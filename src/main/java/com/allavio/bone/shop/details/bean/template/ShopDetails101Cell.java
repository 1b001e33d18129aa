/*
 * Tangram cell for template 101. parseWith logs the raw cell JSON and builds a ShopDetails101Bean
 * from its "data" object. bindView then hands that bean to the FollowDetailsTemplateView101 it
 * receives. parseWith must run before bindView, otherwise setBean gets null.
 */
package com.allavio.bone.shop.details.bean.template;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.bone.shop.details.bean.ShopDetails101Bean;
import com.allavio.bone.shop.details.view.FollowDetailsTemplateView101;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopDetails101Cell extends BaseCell<FollowDetailsTemplateView101> {

    ShopDetails101Bean templateBean;
    FollowDetailsTemplateView101 templateView;

    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        super.parseWith(data, resolver);
        EpetLogger.d("-0---"+data.toString());
        // A missing "data" object still yields a bean, with all its default values.
        templateBean = new ShopDetails101Bean(data.optJSONObject("data"));
    }
    @Override
    public void bindView(FollowDetailsTemplateView101 view) {
        super.bindView(view);
        templateView = view;
        templateView.setBean(templateBean);
    }
}
