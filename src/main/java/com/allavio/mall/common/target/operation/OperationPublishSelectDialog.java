/*
 * Opens the publish selection dialog, but only for accounts that already have a pet profile. Other
 * accounts get a toast and are routed to the add-pet page instead. The target's parameters are
 * flattened into a string map for the dialog.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.mall.common.widget.EpetToast;
import com.allavio.mall.common.widget.publish.PublishSelectDialog;

import java.util.HashMap;

/**
 * 功能描述：发布弹窗
 */
public class OperationPublishSelectDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        if (!AccountServiceImpl.getInstance().isHasPet(context)) {
            EpetToast.getInstance().show("请先创建宝贝档案 ~");
            EpetRouter.goAddPet(context, "");
            return;
        }
        HashMap<String, String> data = new HashMap<>();
        JSONObject param = targetBean.getParam();
        if (param != null && !param.isEmpty()) {
            // Each value goes through getString, so numbers or nested objects arrive in string
            // form. A null or empty param gives the dialog an empty map.
            for (String key : param.keySet()) {
                data.put(key, param.getString(key));
            }
        }
        PublishSelectDialog selectDialog = new PublishSelectDialog(context);
        selectDialog.bindData(data);
        selectDialog.show();
    }
}
