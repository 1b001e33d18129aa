/*
 * Declares the camp settings view. It receives a title bean with its item list and is told when
 * leaving the camp or setting auto-match succeeds.
 */
package com.allavio.bone.camp.mvp.contract;

import com.allavio.bone.camp.bean.setting.CampSettingBean;
import com.allavio.bone.camp.bean.setting.CampSettingItemBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface ICampSettingView extends MvpView {
    void handledSettingInit(CampSettingBean titleBean, List<CampSettingItemBean> list);
    void exitCampSucceed();

    void setAutoMatchSucceed();
}
