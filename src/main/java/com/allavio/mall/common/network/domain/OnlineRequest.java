/*
 * Runs the parent's parameter filling, then returns the online base URL as this class's own value.
 */
package com.allavio.mall.common.network.domain;

import java.util.TreeMap;

public class OnlineRequest extends RequestService {
    @Override
    public String getDomain(String path, TreeMap<String, Object> params) {
        super.getDomain(path, params);
        return "https://mallapi.petmall.example/v5/";
    }
}
