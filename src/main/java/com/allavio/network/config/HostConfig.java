package com.allavio.network.config;

import android.text.TextUtils;

/**
 * Points the app's outside hosts somewhere else, for a run on one machine: when the system property
 * {@link #API_HOST} (for HTTP) or {@link #IM_HOST} (for the IM socket) holds a base such as
 * "http://127.0.0.1:8080", every URL keeps its path and query but goes to that base instead of its
 * own scheme, host and port. Without the property URLs stay as the code gives them.
 */
public final class HostConfig {
    public static final String API_HOST = "bone.api.host";
    public static final String IM_HOST = "bone.im.host";

    private HostConfig() {
    }

    public static String redirect(String url, String property) {
        final String base = System.getProperty(property);
        if (TextUtils.isEmpty(base) || url == null) {
            return url;
        }
        final int schemeEnd = url.indexOf("://");
        if (schemeEnd < 0) {
            return url;
        }
        int pathStart = schemeEnd + 3;
        while (pathStart < url.length() && "/?#".indexOf(url.charAt(pathStart)) < 0) {
            pathStart++;
        }
        final String rest = pathStart < url.length() && url.charAt(pathStart) == '/'
                ? url.substring(pathStart) : "/" + url.substring(pathStart);
        return (base.endsWith("/") ? base.substring(0, base.length() - 1) : base) + rest;
    }
}
