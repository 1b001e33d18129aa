/*
 * Callbacks a trade dialog implements to receive its loaded data and the result of posting an
 * order.
 */
package com.allavio.bone.equity.mvp.contract;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.equity.bean.OrderDialogBean;
import com.allavio.mvp.root.IMvpView;

public interface ITradeDialogView extends IMvpView {
    void handledDialogData(final OrderDialogBean bean, final boolean hasInit);

    void postComplete(final boolean isSuccess, final JSONObject object);
}
