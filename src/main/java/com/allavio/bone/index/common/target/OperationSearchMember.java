/*
 * Target operation for friend search that ignores the target's parameters and routes by login
 * state. A signed-out user is sent to login, and a signed-in one goes straight to the friend
 * search page.
 */
package com.allavio.bone.index.common.target;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

public class OperationSearchMember implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        if(!AccountServiceImpl.getInstance().isLogin()){//是否登录
            EpetRouter.goLogin(context);
        } else {
            EpetRouter.goSearchFriend(context);
        }
    }
}
