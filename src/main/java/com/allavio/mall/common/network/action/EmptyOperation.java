/*
 * Fallback handler for unrecognised action types; it only logs a debug message containing the
 * action's code.
 */
package com.allavio.mall.common.network.action;

import com.allavio.base.library.library.logger.EpetLogger;
import com.allavio.mall.common.network.bean.ActionBean;

/**
 * 空的操作实现
 */
public class EmptyOperation implements Operation {
    @Override
    public void apply(ActionBean action) {
        EpetLogger.d(String.format("程序暂时没有定义该code的操作逻辑：CODE=%s", action.getCode()));
    }
}
