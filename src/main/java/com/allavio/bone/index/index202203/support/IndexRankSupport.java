/*
 * Click handler that sends users who are not logged in to the login screen and otherwise opens the
 * "agg_rank" route from the clicked view's context.
 */
package com.allavio.bone.index.index202203.support;

import android.view.View;

import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.router.RouterHelper;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

public class IndexRankSupport implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        if(!AccountServiceImpl.getInstance().isLogin()){
            EpetRouter.goLogin(view.getContext());
            return;
        }
        RouterHelper.start(view.getContext(), "agg_rank");
    }
}
