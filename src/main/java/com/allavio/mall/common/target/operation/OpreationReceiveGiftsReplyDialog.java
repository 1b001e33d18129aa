/*
 * Builds a ReceiveGiftsBean from the target's param object and shows a ReceiveGiftsReplyDialog
 * with it. The param is passed on without any check, even when it is null.
 */
package com.allavio.mall.common.target.operation;

import android.content.Context;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.receivegiftsreply.ReceiveGiftsBean;
import com.allavio.mall.common.target.ITargetOperation;
import com.allavio.mall.common.target.TargetBean;
import com.allavio.mall.common.widget.dialog.ReceiveGiftsReplyDialog;

public class OpreationReceiveGiftsReplyDialog implements ITargetOperation {
    @Override
    public void apply(Context context, TargetBean bean) {
        JSONObject param = bean.getParam();
        ReceiveGiftsBean receiveGiftsBean =new ReceiveGiftsBean(param);
        new ReceiveGiftsReplyDialog(context).show(receiveGiftsBean);
    }
}
