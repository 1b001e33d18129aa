/*
 * Declares the view callbacks for a system settings list. They cover the loaded items, the result
 * of one keyed update, an empty-state code, removal by position, load completion and logout
 * outcome.
 */
package com.allavio.mall.personal.app.mvp.contract;

import com.allavio.mall.personal.app.mvp.bean.setting.SystemSettingBean;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface ISystemSettingContract {

    interface View extends MvpView{

        void handleListBeans(List<SystemSettingBean> lists);

        void handleSettingItemUpdate(String key, String value, boolean isSuccess);

        void handledEmptyStatus(int emptyStatus);

        void handledRemovePrivacyName(int position);

        void handledLoadComplete();

        void handlerLogout(boolean isSuccess);
    }
}
