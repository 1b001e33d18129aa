/*
 * Builds router requests with a fixed default scheme and host, so callers pass only a path and
 * optional query parameters; each shorter constructor delegates to the full one.
 */
package com.allavio.mall.common.util.router;

import android.content.Context;

import com.sankuai.waimai.router.BaseRouterBuilder;

import java.util.HashMap;

public class RouterBuilder extends BaseRouterBuilder<com.allavio.mall.common.util.router.RouterBuilder> {

    public RouterBuilder(final Context context, final String paths) {
        this(context, paths, null);
    }

    public RouterBuilder(final Context context, final String paths, final HashMap<String, String> params) {
        // Fills in the default scheme and host before handing off to the base builder.
        this(context, "epet", "app", paths, params);
    }

    public RouterBuilder(final Context context, final String scheme, final String host, final String path, final HashMap<String, String> params) {
        super(context, scheme, host, path, params);
    }

}
