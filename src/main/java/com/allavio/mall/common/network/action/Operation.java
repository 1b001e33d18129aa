/*
 * Single-method contract for handling a server-sent ActionBean; OperationFactory picks the
 * implementation by type.
 */
package com.allavio.mall.common.network.action;

import com.allavio.mall.common.network.bean.ActionBean;

public interface Operation {
    void apply(ActionBean action);
}
