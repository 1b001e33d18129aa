/*
 * Builds a GoodsPickUpDialog and binds a PickUpPropBean to it. The bean is parsed with fastjson
 * from the target's raw parameter string rather than from its parsed parameter object.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.common.android.bean.prop.PickUpPropBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.dialog.GoodsPickUpDialog;

/**
 * 提货弹窗
 */
public class OperationPickUpDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean targetBean) {
        GoodsPickUpDialog dialog = new GoodsPickUpDialog(context);
        dialog.bindData(new PickUpPropBean(JSON.parseObject(targetBean.getParamStr())));
    }
}
