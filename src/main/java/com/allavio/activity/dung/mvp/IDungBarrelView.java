/*
 * Callbacks through which DungBarrelPresenter pushes home data, record pages and dialogs to the
 * screen. The refresh calls four of the handled methods in a fixed order and ends with
 * handledRefreshComplete. The show methods follow pick, ferment and level-up responses.
 */
package com.allavio.activity.dung.mvp;

import com.allavio.activity.dung.bean.main.HungBarrelBagBean;
import com.allavio.activity.dung.bean.main.HungBarrelFermentBean;
import com.allavio.activity.dung.bean.main.HungBarrelFermentDialogBean;
import com.allavio.activity.dung.bean.main.HungBarrelPowerBean;
import com.allavio.activity.dung.bean.main.HungBarrelRecordBeanNew;
import com.allavio.activity.dung.bean.main.HungBarrelUpdateBean;
import com.allavio.activity.dung.bean.main.HungBarrelUpdatedBean;
import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IDungBarrelView extends MvpView {
    void handledPowerData(HungBarrelPowerBean powerBean);
    void handledBagData(HungBarrelBagBean bagBean);
    void handledUserFerment(HungBarrelFermentBean fermentBean);
    void handledProp(final int value);
    /**
     * Receives only the latest page of records plus its pagination, so the implementer has to
     * merge pages.
     */
    void handledRecordBeans(List<HungBarrelRecordBeanNew> beans, PaginationBean paginationBean);

    void handledRefreshComplete();

    /**
     * 显示拾取的肥料动画提醒
     */
    void showManureTipAnim(String message);
    void showFermentDialog(HungBarrelFermentDialogBean dialogBean);
    void showUpdateDialog(HungBarrelUpdateBean dialogBean);
    void showUpdateSucceedDialog(HungBarrelUpdatedBean updatedBean);
}
