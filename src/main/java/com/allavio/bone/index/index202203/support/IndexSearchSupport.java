/*
 * Click handler that sends a logged-out user to the login page and a logged-in user to friend
 * search, using the clicked view's context for both.
 */
package com.allavio.bone.index.index202203.support;

import android.view.View;

import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

public class IndexSearchSupport implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if(!AccountServiceImpl.getInstance().isLogin()){
            EpetRouter.goLogin(view.getContext());
            return;
        }
        EpetRouter.goSearchFriend(view.getContext());
    }
}
