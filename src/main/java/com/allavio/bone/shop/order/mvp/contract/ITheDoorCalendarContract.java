/*
 * Declares view callbacks for receiving a TheDoorDateBean with a success flag and for reporting
 * whether setting a date succeeded.
 */
package com.allavio.bone.shop.order.mvp.contract;

import com.allavio.bone.shop.order.mvp.bean.foster.TheDoorDateBean;
import com.allavio.mvp.MvpView;

public interface ITheDoorCalendarContract {
    public interface View extends MvpView {

        void initDateResult(TheDoorDateBean bean,boolean isSuccess);

        void setDateResult(boolean isSuccess);
    }
}
