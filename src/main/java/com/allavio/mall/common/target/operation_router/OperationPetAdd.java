/*
 * Opens the add-pet screen through the router, passing the target's param string through unchanged
 * and unchecked; the bean's mode is ignored.
 */
package com.allavio.mall.common.target.operation_router;

import android.content.Context;

import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.util.router.EpetRouter;

/**
 * 添加宠物
 */
public class OperationPetAdd implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        EpetRouter.goAddPet(context, bean.getParamStr());
    }
}
