/*
 * Declares view callbacks for loading FosterPetBean stock with a success flag and for reporting
 * whether setting a date succeeded.
 */
package com.allavio.bone.shop.order.mvp.contract;

import com.allavio.bone.shop.order.mvp.bean.foster.FosterPetBean;
import com.allavio.mvp.MvpView;

public interface IFosterPetCalendarContract {
    public interface View extends MvpView {

        void getStockResult(FosterPetBean bean,boolean isSuccess);

        void setDateResult(boolean isSuccess);
    }
}
