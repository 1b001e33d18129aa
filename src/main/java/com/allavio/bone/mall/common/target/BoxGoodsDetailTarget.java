/*
 * Opens a goods-detail dialog for a target and hands it the target's parameters, from which the
 * dialog builds its detail request.
 */
package com.allavio.bone.mall.common.target;

import android.content.Context;

import com.allavio.bone.mall.dialog.BoxGoodsDetailDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

public class BoxGoodsDetailTarget implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        new BoxGoodsDetailDialog(context)
                .show(targetBean.getParam());
    }
}
