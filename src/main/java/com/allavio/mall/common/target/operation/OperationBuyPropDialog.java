/*
 * Target operation that builds a bone price list dialog on the given context and passes it the
 * target's JSON parameter unchanged, even when that parameter is null.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.allavio.mall.common.android.package_.view.BonePriceListDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

public class OperationBuyPropDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        BonePriceListDialog boneMealDialog = new BonePriceListDialog(context);
        boneMealDialog.show(targetBean.getParam());
    }
}
