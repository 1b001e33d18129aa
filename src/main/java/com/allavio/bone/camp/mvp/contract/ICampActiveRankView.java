/*
 * Declares the camp active ranking view, which receives its initial CampActiveModel.
 */
package com.allavio.bone.camp.mvp.contract;

import com.allavio.bone.camp.bean.active.CampActiveModel;
import com.allavio.mvp.MvpView;

public interface ICampActiveRankView extends MvpView {
    void handledInitData(CampActiveModel model);
}
