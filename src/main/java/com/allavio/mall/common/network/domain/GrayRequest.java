/*
 * Lets the parent add the common and signed parameters, then returns the gray base URL instead of
 * the parent's.
 */
package com.allavio.mall.common.network.domain;

import java.util.TreeMap;

public class GrayRequest extends RequestService{
    @Override
    public String getDomain(String path, TreeMap<String, Object> params) {
        super.getDomain(path, params);
        return "https://release.mallapi.petmall.example/v5/";
    }
}
