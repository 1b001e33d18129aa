/*
 * Strategy that handles one incoming WeChat request for WXResultActivity.
 */
package com.allavio.mall.common.wx.operation;

import com.allavio.mall.common.wx.WXResultActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;

public interface IReqOperation {
    void apply(WXResultActivity context, BaseReq req);
}
