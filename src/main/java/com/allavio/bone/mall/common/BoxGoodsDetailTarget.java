/*
 * Handles a target action by building a new BoxGoodsDetailDialog on every call and showing it with
 * the target's parameter object passed through unchanged.
 */
package com.allavio.bone.mall.common;

import android.content.Context;

import com.allavio.bone.mall.dialog.BoxGoodsDetailDialog;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;

public class BoxGoodsDetailTarget implements ITargetOperation {
    @Override
    public void apply(Context mContext, TargetBean targetBean) {
        BoxGoodsDetailDialog boxGoodsDetailDialog = new BoxGoodsDetailDialog(mContext);
        boxGoodsDetailDialog.show(targetBean.getParam());
    }
}
