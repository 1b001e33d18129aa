/*
 * The view contract: it receives each loaded page as a model plus raw list, a header alpha from 0
 * to 1 computed from scrolling, and two reply hooks.
 */
package com.allavio.bone.shop.dynamic.mvp.view;

import com.allavio.bone.shop.dynamic.mvp.model.ShopDynamicModel;
import com.allavio.mvp.MvpView;

import org.json.JSONArray;

public interface IShopDynamicView extends MvpView {

    void initData(ShopDynamicModel model, JSONArray list, boolean isFirst);

    void changeColorAndAlpha(float alpha);

    void httpPostCreateReply();

    void httpReplyServiceAsk(String user);
}
