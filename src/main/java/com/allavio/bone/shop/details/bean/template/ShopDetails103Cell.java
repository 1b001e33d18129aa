/*
 * Tangram cell for template 103. parseWith builds a ShopDetails103Bean from the cell's "data"
 * object, and bindView passes it to the FollowDetailsTemplateView103 it receives. parseWith must
 * come first, otherwise setBean gets null.
 */
package com.allavio.bone.shop.details.bean.template;

import com.allavio.bone.shop.details.bean.ShopDetails103Bean;
import com.allavio.bone.shop.details.view.FollowDetailsTemplateView103;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopDetails103Cell extends BaseCell<FollowDetailsTemplateView103> {

    ShopDetails103Bean templateBean;
    FollowDetailsTemplateView103 templateView;

    @Override
    public void parseWith(JSONObject data, MVHelper resolver) {
        super.parseWith(data, resolver);
        // Without a "data" object the bean keeps a null image and a null tip.
        templateBean = new ShopDetails103Bean(data.optJSONObject("data"));
    }
    @Override
    public void bindView(FollowDetailsTemplateView103 view) {
        super.bindView(view);
        templateView = view;
        templateView.setBean(templateBean);
    }
}
