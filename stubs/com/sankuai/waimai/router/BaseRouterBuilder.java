// Stand-in for WMRouter (com.sankuai.waimai.router): not served; only the members this app calls.
package com.sankuai.waimai.router;

import android.content.Context;
import android.net.Uri;

import com.sankuai.waimai.router.core.OnCompleteListener;
import com.sankuai.waimai.router.core.UriRequest;
import com.sankuai.waimai.router.utils.RouterUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Builds a request for scheme://host/path; the params become string extras of the started activity.
 */
public abstract class BaseRouterBuilder<T extends BaseRouterBuilder<T>> {
    private final UriRequest mRequest;

    public BaseRouterBuilder(Context context, String scheme, String host, String path, HashMap<String, String> params) {
        Uri uri = new Uri.Builder().scheme(scheme).authority(host).path(RouterUtils.appendSlash(path)).build();
        mRequest = new UriRequest(context, uri);
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                mRequest.getExtras().putString(entry.getKey(), entry.getValue());
            }
        }
    }

    @SuppressWarnings("unchecked")
    public T setOnCompleteListener(OnCompleteListener listener) {
        mRequest.setOnCompleteListener(listener);
        return (T) this;
    }

    @SuppressWarnings("unchecked")
    public T setRequestCode(int requestCode) {
        mRequest.setRequestCode(requestCode);
        return (T) this;
    }

    public void start() {
        Router.startUri(mRequest);
    }
}
