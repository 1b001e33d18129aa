/*
 * A presenter bound to IMvpView whose destroy hook is empty and which adds no other behavior.
 */
package com.allavio.bone.shop.dynamic.mvp.presenter;

import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mvp.root.IMvpView;

public class ShopDynamicDataParse<IShopDynamicView> extends BaseEpetPresenter<IMvpView> {


    @Override
    public void destroy() {

    }
}
