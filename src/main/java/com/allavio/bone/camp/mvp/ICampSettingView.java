/*
 * View callbacks for camp settings: receiving the loaded settings, leaving the camp, and
 * confirming auto-match.
 */
package com.allavio.bone.camp.mvp;

import com.allavio.bone.camp.bean.setting.CampSettingBean;
import com.allavio.mvp.MvpView;

public interface ICampSettingView extends MvpView {
    //处理配置信息
    void handledSettingInit(CampSettingBean bean);
    //退出营地
    void exitCampSucceed();

    void setAutoMatchSucceed();
}
