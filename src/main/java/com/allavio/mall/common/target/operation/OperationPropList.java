/*
 * Opens the props page for a user. It uses my_props when the uid belongs to the signed-in account
 * and ta_props otherwise, passing the original parameters through.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;

/**
 * 道具列表
 */
public class OperationPropList implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        JSONObject param = targetBean.getParam();
        // 获取uid
        String uid = param == null ? "" : param.getString("uid");
        if (TextUtils.isEmpty(uid)) {
            // A uid missing from the parameters falls back to the signed-in account's uid; if that
            // is also empty, no page opens.
            uid = AccountServiceImpl.getInstance().getUid();
        }
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        if (AccountServiceImpl.getInstance().isSelf(uid)) {
            EpetRouter.goPage(context, "my_props", param);
        } else {
            EpetRouter.goPage(context, "ta_props", param);
        }
    }
}
