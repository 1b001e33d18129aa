/*
 * Defines the view callbacks that ExperiencePresenter uses. One receives the experience summary.
 * The other receives the pagination state together with the log rows parsed from one page.
 */
package com.allavio.mall.personal.other.mvp;

import com.allavio.mall.common.network.bean.PaginationBean;
import com.allavio.mall.personal.other.bean.ExperienceBean;
import com.allavio.mall.personal.other.bean.ExperienceLogBean;
import com.allavio.mvp.MvpView;

import java.util.ArrayList;

public interface IExperienceContract {
    interface View extends MvpView {
        void handlerExperience(ExperienceBean bean);
        void handlerExperienceLog(PaginationBean paginationBean, ArrayList<ExperienceLogBean> logList);
    }
}
