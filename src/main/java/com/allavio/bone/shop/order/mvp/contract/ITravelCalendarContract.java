/*
 * Declares view callbacks for receiving TravelStockBean stock data with a success flag and for
 * reporting whether setting a date succeeded.
 */
package com.allavio.bone.shop.order.mvp.contract;

import com.allavio.bone.shop.order.mvp.bean.travel.TravelStockBean;
import com.allavio.mvp.MvpView;

public interface ITravelCalendarContract {
    public interface View extends MvpView {

        void getStockResult(TravelStockBean bean,boolean isSuccess);

        void setDateResult(boolean isSuccess);
    }
}
