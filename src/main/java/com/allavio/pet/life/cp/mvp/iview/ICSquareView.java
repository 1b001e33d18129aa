/*
 * Callbacks for a paged square list, a target bean for the right-hand button, and a completion
 * signal.
 */
package com.allavio.pet.life.cp.mvp.iview;

import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mvp.MvpView;
import com.allavio.pet.life.cp.bean.square.CPSquareItemBean;

import java.util.List;

public interface ICSquareView extends MvpView {
    void handledRightButton(EpetTargetBean bean);
    void handledResultList(List<CPSquareItemBean> list, PaginationBean bean);
    void handledComplete();
}
