/*
 * Callbacks from BoxOpenPresenter. getHandlerOpenResult may receive null on empty data or error,
 * and handlerOpenResult gets the success_dialog target with the ticket flag.
 */
package com.allavio.bone.mall.mvp;

import com.allavio.bone.mall.bean.openbox.OpenResultBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mvp.MvpView;

public interface IBoxOpenView extends MvpView {
    void getHandlerOpenResult(boolean isOpenBoxCallback,OpenResultBean openResultBean);
    void handlerOpenResult(EpetTargetBean targetBean,boolean isTicketOpen);
}
