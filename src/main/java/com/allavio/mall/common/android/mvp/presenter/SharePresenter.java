/*
 * Presenter for IShareView that holds no state and makes no requests, and its destroy does
 * nothing.
 */
package com.allavio.mall.common.android.mvp.presenter;

import com.allavio.mall.common.android.mvp.BaseEpetPresenter;
import com.allavio.mall.common.android.mvp.iview.IShareView;

public class SharePresenter extends BaseEpetPresenter<IShareView> {
    @Override
    public void destroy() {

    }
}
