/*
 * Groups the view callbacks for the camp vitality screen: delivering detail data and signalling
 * completion.
 */
package com.allavio.bone.camp.mvp;

import com.allavio.mvp.MvpView;

public interface ICampVitalityContract {

    interface View extends MvpView{
        void handledDetail(ICampVitalityDetailsModel model);

        void handledComplete();
    }
}
