package com.allavio.mall.common.wx.operation;

public class ReqOperationFactory {

    /**
     * Builds a new instance on each call. Every type other than 4 gets the logging fallback.
     */
    public static IReqOperation getReqOperation(int type) {
        // 4: message shown from WeChat, opens the app
        if (4 == type) {
            return new OpenAppOperation();
        }
        return new EmptyReqOperation();
    }

}
