/*
 * Declares the view callbacks for the account safety page. One page load sends them the parsed
 * header, then the list of middle entries, then the footer, in that order.
 */
package com.allavio.mall.personal.app.mvp.contract;

import com.allavio.mall.personal.app.mvp.bean.setting.safe.AccountManagerBean;
import com.allavio.mall.personal.app.mvp.bean.setting.safe.AccountManagerFooter;
import com.allavio.mall.personal.app.mvp.bean.setting.safe.AccountManagerHead;
import com.allavio.mvp.MvpView;

import java.util.List;

public interface IAccountSafetyContract {
    
    interface View extends MvpView {
        void handledHeadView(AccountManagerHead head);

        void handledMiddles(List<AccountManagerBean> accountManagerBeans);

        void handledFooterView(AccountManagerFooter managerFooter);
    }


}
