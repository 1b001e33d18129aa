/*
 * Callbacks from BuyBoxPresenter: both handlers receive the same settlement bean, and
 * refreshInviteUserParams is called just before the order is posted.
 */
package com.allavio.bone.mall.mvp;

import com.allavio.bone.mall.bean.buybox.BoxSettlementBean;
import com.allavio.mvp.MvpView;

public interface IBuyBoxView extends MvpView {
    void handlerBoxInfo(BoxSettlementBean settlementBean);
    void handlerPriceInfo(BoxSettlementBean settlementBean);
    /**
     * 刷新群抽等参数
     */
    void refreshInviteUserParams();
}
