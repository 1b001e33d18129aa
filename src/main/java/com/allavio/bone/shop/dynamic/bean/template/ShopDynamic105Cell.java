/*
 * Tangram cell for template 105: parseWith builds a ShopDynamic105Bean from the cell's JSON, and
 * bindView stores the FollowDynamicTemplateView105 and gives it that bean. parseWith has to run
 * first, otherwise bindView passes a null bean to the view.
 */
package com.allavio.bone.shop.dynamic.bean.template;

import androidx.annotation.NonNull;

import com.allavio.bone.shop.dynamic.bean.ShopDynamic105Bean;
import com.allavio.bone.shop.dynamic.view.FollowDynamicTemplateView105;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopDynamic105Cell extends BaseCell<FollowDynamicTemplateView105> {
    ShopDynamic105Bean templateBean;
    FollowDynamicTemplateView105 templateView;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        templateBean = new ShopDynamic105Bean(data);
    }

    @Override
    public void bindView(@NonNull FollowDynamicTemplateView105 view) {
        super.bindView(view);
        templateView = view;
        templateView.setData(templateBean);
    }
}
