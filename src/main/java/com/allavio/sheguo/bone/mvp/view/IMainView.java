/*
 * Callbacks through which MainPresenter hands the main screen its dark-mode flag, parsed badge
 * counts and bottom tab data.
 */
package com.allavio.sheguo.bone.mvp.view;

import com.allavio.mvp.MvpView;
import com.allavio.sheguo.bone.mvp.bean.MainBottomBean202204;
import com.allavio.sheguo.bone.mvp.bean.MainMessageBean;

public interface IMainView extends MvpView {
    void handledInitResult(boolean openBlackMode);

    void handledBadgeData(MainMessageBean messageBean);

    void handledBottom(MainBottomBean202204 bottomBean);
}
