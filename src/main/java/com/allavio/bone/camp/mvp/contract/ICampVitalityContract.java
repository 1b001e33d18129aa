/*
 * Declares the vitality view, which gets the parsed detail model and a call once a request
 * completes.
 */
package com.allavio.bone.camp.mvp.contract;

import com.allavio.bone.camp.bean.comfortable.ICampVitalityDetailsModel;
import com.allavio.mvp.MvpView;

public interface ICampVitalityContract {
    interface View extends MvpView {
        void handledDetail(ICampVitalityDetailsModel model);
        void handledComplete();
    }

}
