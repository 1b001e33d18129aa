/*
 * Tangram cell for the shop dynamic header: parseWith builds a ShopDynamicHeadBean from the cell's
 * JSON, and bindView keeps the FollowDynamicTemplateView101 and hands it the bean through setBean.
 * parseWith must run before bindView or the view gets a null bean.
 */
package com.allavio.bone.shop.dynamic.bean.template;

import androidx.annotation.NonNull;

import com.allavio.bone.shop.dynamic.bean.ShopDynamicHeadBean;
import com.allavio.bone.shop.dynamic.view.FollowDynamicTemplateView101;
import com.tmall.wireless.tangram.MVHelper;
import com.tmall.wireless.tangram.structure.BaseCell;

import org.json.JSONObject;

/**
 * 店铺动态中的头部
 */
public class ShopDynamicHeadCell extends BaseCell<FollowDynamicTemplateView101> {
    ShopDynamicHeadBean templateBean;
    FollowDynamicTemplateView101 templateView;

    @Override
    public void parseWith(@NonNull JSONObject data, @NonNull MVHelper resolver) {
        super.parseWith(data, resolver);
        templateBean = new ShopDynamicHeadBean(data);
    }

    @Override
    public void bindView(@NonNull FollowDynamicTemplateView101 view) {
        super.bindView(view);
        templateView = view;
        templateView.setBean(templateBean);
    }
}
