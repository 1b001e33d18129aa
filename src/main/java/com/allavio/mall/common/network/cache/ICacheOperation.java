/*
 * One cache step on a request; the meaning of object depends on the step.
 */
package com.allavio.mall.common.network.cache;

import com.allavio.mall.common.network.HttpRequest;

public interface ICacheOperation {
    void apply(HttpRequest request, Object object);
}
