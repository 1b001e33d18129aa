/*
 * Defines the view callbacks that LoginCalendarPresenter drives. handlerLoginCalendar gets the
 * parsed sign-in days for a month plus today's target. handlerLoginSignReward gets the pagination
 * with one page of sign reward data.
 */
package com.allavio.mall.personal.other.mvp;

import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.common.util.target.EpetTargetBean;
import com.allavio.mall.personal.other.bean.SignBean;
import com.allavio.mall.personal.other.bean.SignRewardBean;
import com.allavio.mvp.MvpView;

import java.util.ArrayList;

public interface ILoginCalendarContract {
    interface View extends MvpView {
        void handlerLoginCalendar(ArrayList<SignBean> signBeans, EpetTargetBean todayTarget);

        void handlerLoginSignReward(PaginationBean paginationBean, SignRewardBean signRewardBean);
    }
}
