/*
 * Maps a network-mode integer to a shared RequestService instance. All instances are created once
 * in a static block.
 */
package com.allavio.mall.common.network.domain;

import android.util.ArrayMap;

public class RequestFactory {
    private static final ArrayMap<Integer, RequestService> MAP = new ArrayMap<>();
    // 1: develop, 0: online, 2: gray
    static {
        MAP.put(1, new DevelopRequest());
        MAP.put(0, new OnlineRequest());
        MAP.put(2, new GrayRequest());
    }


    public static RequestService getRequest(int networkMode){
        // Unknown modes fall back to the online instance. For example, mode 5 is not a key, so
        // MAP.get(0) is returned.
        if (MAP.containsKey(networkMode)){
            return MAP.get(networkMode);
        }
        return MAP.get(0);
    }
}
