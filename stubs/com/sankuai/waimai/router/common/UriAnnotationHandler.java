// Stand-in for WMRouter (com.sankuai.waimai.router): not served; only the members this app calls.
package com.sankuai.waimai.router.common;

import com.sankuai.waimai.router.utils.RouterUtils;

import java.util.HashMap;

/** The route table: scheme://host/path to the activity class that the path opens. */
public class UriAnnotationHandler {
    private final HashMap<String, Class<?>> mRoutes = new HashMap<>();

    public void register(String scheme, String host, String path, Class<?> target, boolean exported) {
        mRoutes.put(key(scheme, host, path), target);
    }

    Class<?> find(String scheme, String host, String path) {
        return mRoutes.get(key(scheme, host, path));
    }

    private static String key(String scheme, String host, String path) {
        return RouterUtils.toLowerCase(scheme) + "://" + RouterUtils.toLowerCase(host) + RouterUtils.appendSlash(path);
    }
}
