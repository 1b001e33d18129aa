/*
 * UnmatchedPresenter calls handlerInfo with meet-period data, and calls handledMatchSucceed when
 * matched is true.
 */
package com.allavio.pet.life.cp.mvp.iview;

import com.allavio.mvp.MvpView;
import com.allavio.pet.life.cp.bean.CPMatchBean;

public interface IUnmatchedView extends MvpView {
    void handlerInfo(CPMatchBean bean);
    void handledMatchSucceed();
}
