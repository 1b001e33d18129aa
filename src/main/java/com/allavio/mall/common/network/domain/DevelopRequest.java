/*
 * Lets the parent fill in the shared request parameters, then returns the develop base URL instead
 * of the parent's.
 */
package com.allavio.mall.common.network.domain;

import java.util.TreeMap;

public class DevelopRequest  extends RequestService {
    @Override
    public String getDomain(String path, TreeMap<String, Object> params) {
        super.getDomain(path, params);
        return "http://mallapi.dev.petmall.example/v5/";
    }
}
