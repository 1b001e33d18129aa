/*
 * Tangram cell for template 104: parseWith builds a ShopDynamic104Bean from the cell's JSON, and
 * bindView stores the FollowDynamicTemplateView104 and gives it that bean. parseWith has to run
 * first, otherwise bindView passes a null bean to the view.
 */
package com.allavio.bone.shop.dynamic.bean.template;

import androidx.annotation.NonNull;

import com.allavio.bone.shop.dynamic.bean.ShopDynamic104Bean;
import com.allavio.bone.shop.dynamic.view.FollowDynamicTemplateView104;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

public class ShopDynamic104Cell extends BaseCell<FollowDynamicTemplateView104> {
    ShopDynamic104Bean templateBean;
    FollowDynamicTemplateView104 templateView;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        templateBean = new ShopDynamic104Bean(data);
    }

    @Override
    public void bindView(@NonNull FollowDynamicTemplateView104 view) {
        super.bindView(view);
        templateView = view;
        templateView.setData(templateBean);
    }
}
