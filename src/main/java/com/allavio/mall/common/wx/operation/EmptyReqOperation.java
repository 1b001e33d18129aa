/*
 * Fallback request operation: it only writes a debug log saying no matching WeChat request
 * strategy was found.
 */
package com.allavio.mall.common.wx.operation;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.mall.common.wx.WXResultActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public class EmptyReqOperation implements IReqOperation {
    @Override
    public void apply(WXResultActivity context, BaseReq req) {
        EpetLogger.d("没有找到对应的微信Req策略");
    }
}
