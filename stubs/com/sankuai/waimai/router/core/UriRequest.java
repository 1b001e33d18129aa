// Stand-in for WMRouter (com.sankuai.waimai.router): not served; only the members this app calls.
package com.sankuai.waimai.router.core;

import android.content.Context;
import android.net.Uri;
import android.os.Bundle;

import java.util.HashMap;

/**
 * One navigation request: the context it starts from, the route URI, the extras the started activity
 * gets, an optional request code and listener, and named fields that handlers leave on it.
 */
public class UriRequest {
    private final Context mContext;
    private final Uri mUri;
    private final HashMap<String, Object> mFields = new HashMap<>();
    private final Bundle mExtras = new Bundle();
    private int mRequestCode = -1;
    private OnCompleteListener mOnCompleteListener;

    public UriRequest(Context context, Uri uri) {
        mContext = context;
        mUri = uri;
    }

    public Context getContext() {
        return mContext;
    }

    public Uri getUri() {
        return mUri;
    }

    public Bundle getExtras() {
        return mExtras;
    }

    public int getRequestCode() {
        return mRequestCode;
    }

    public void setRequestCode(int requestCode) {
        mRequestCode = requestCode;
    }

    public OnCompleteListener getOnCompleteListener() {
        return mOnCompleteListener;
    }

    public void setOnCompleteListener(OnCompleteListener onCompleteListener) {
        mOnCompleteListener = onCompleteListener;
    }

    public void putField(String key, Object value) {
        mFields.put(key, value);
    }

    public String getStringField(String key, String defaultValue) {
        Object value = mFields.get(key);
        return value instanceof String ? (String) value : defaultValue;
    }
}
