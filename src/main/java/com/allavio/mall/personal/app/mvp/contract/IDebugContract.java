/*
 * Declares the calls the debug presenter makes on its screen: open the server-mode dialog and
 * refresh the list.
 */
package com.allavio.mall.personal.app.mvp.contract;

import com.allavio.mall.personal.app.mvp.bean.debug.ServerModeBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IDebugContract {
    interface View extends MvpView {
        void showServerModeDialog(List<ServerModeBean> dataList);
        void notifyDataSetChanged();
    }
}
