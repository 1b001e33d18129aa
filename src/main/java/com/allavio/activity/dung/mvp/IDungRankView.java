/*
 * Callbacks DungRankPresenter uses to deliver the initial rank page, the parsed tab menu and the
 * rank list for a tab.
 */
package com.allavio.activity.dung.mvp;

import com.allavio.activity.dung.bean.rank.HungRankBean;
import com.allavio.base.library.library.tablayout.bean.BaseTabItemBean;
import com.allavio.mall.common.android.rank.bean.BaseRTBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IDungRankView extends MvpView {
    void initDataResult(HungRankBean result);

    void handledMenuData(List<BaseTabItemBean> allTab);

    void handlerRankList(List<BaseRTBean> beans);
}
