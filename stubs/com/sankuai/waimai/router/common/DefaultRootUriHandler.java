// Stand-in for WMRouter (com.sankuai.waimai.router): not served; only the members this app calls.
package com.sankuai.waimai.router.common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;

/**
 * The root of the routing: looks a request's URI up in the route table and starts the registered
 * activity with the request's extras. A URI without scheme and host takes the default ones given
 * here. Every result goes to the request's own listener and to the global one.
 */
public class DefaultRootUriHandler {
    public static final int CODE_BAD_REQUEST = 400;
    public static final int CODE_NOT_FOUND = 404;

    private final Context mContext;
    private final String mDefaultScheme;
    private final String mDefaultHost;
    private final UriAnnotationHandler mUriAnnotationHandler = new UriAnnotationHandler();
    private OnCompleteListener mGlobalOnCompleteListener;

    public DefaultRootUriHandler(Context context, String defaultScheme, String defaultHost) {
        mContext = context;
        mDefaultScheme = defaultScheme;
        mDefaultHost = defaultHost;
    }

    public UriAnnotationHandler getUriAnnotationHandler() {
        return mUriAnnotationHandler;
    }

    public void setGlobalOnCompleteListener(OnCompleteListener listener) {
        mGlobalOnCompleteListener = listener;
    }

    public void startUri(UriRequest request) {
        Uri uri = request.getUri();
        if (uri == null) {
            complete(request, CODE_BAD_REQUEST);
            return;
        }
        String scheme = uri.getScheme() == null ? mDefaultScheme : uri.getScheme();
        String host = uri.getHost() == null ? mDefaultHost : uri.getHost();
        // This stub looks a route up only as an exact match in the one route table, with no
        // interceptors, whereas WMRouter's root handler also runs its page and regex annotation
        // handlers.
        Class<?> target = mUriAnnotationHandler.find(scheme, host, uri.getPath());
        if (target == null || !Activity.class.isAssignableFrom(target)) {
            complete(request, CODE_NOT_FOUND);
            return;
        }
        Context context = request.getContext() != null ? request.getContext() : mContext;
        Intent intent = new Intent(context, target);
        intent.setData(uri);
        intent.putExtras(request.getExtras());
        try {
            if (context instanceof Activity && request.getRequestCode() >= 0) {
                ((Activity) context).startActivityForResult(intent, request.getRequestCode());
            } else {
                if (!(context instanceof Activity)) {
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            complete(request, CODE_NOT_FOUND);
            return;
        }
        complete(request, 200);
    }

    private void complete(UriRequest request, int code) {
        OnCompleteListener own = request.getOnCompleteListener();
        for (OnCompleteListener listener : new OnCompleteListener[]{own, mGlobalOnCompleteListener}) {
            if (listener == null) {
                continue;
            }
            if (code == 200) {
                listener.onSuccess(request);
            } else {
                listener.onError(request, code);
            }
        }
    }
}
