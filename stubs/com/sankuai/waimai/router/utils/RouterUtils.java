// Stand-in for WMRouter (com.sankuai.waimai.router): not served; only the members this app calls.
package com.sankuai.waimai.router.utils;

import java.util.Locale;

/** The form in which the router compares schemes and hosts. */
public class RouterUtils {

    public static String toLowerCase(String value) {
        return value == null ? null : value.toLowerCase(Locale.ROOT);
    }

    /** "path" and "/path" name the same route. */
    public static String appendSlash(String path) {
        if (path == null || path.startsWith("/")) {
            return path;
        }
        return "/" + path;
    }
}
