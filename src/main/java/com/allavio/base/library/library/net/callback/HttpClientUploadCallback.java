/*
 * onConvert parses an upload reply into the shared response field, then hands it to convert on
 * success or onError otherwise, returning null in the error case.
 */
package com.allavio.base.library.library.net.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.network.callback.UploadCallback;
import com.allavio.network.model.Response;

import java.io.File;

public abstract class HttpClientUploadCallback<T> extends UploadCallback<T> {

    abstract public void onSuccess(String url, T t);

    abstract public void onError(String url, Response response);

    abstract public T convert(Response response);

    abstract public void onCancel(String url);

    abstract public void onProgress(File file, long writeBytes, long totalBytes, float percent, int count, int total);

    @Override
    public T onConvert(String url, boolean isJsonData, String json) {
        T t = null;
        JSONObject jsonObject = JSON.parseObject(json);
        response.setCode(jsonObject.getIntValue("status_code"));
        response.setMessage(jsonObject.getString("message"));
        response.setData(jsonObject.getString("data"));
        response.setError(jsonObject.getString("error"));
        if (response.isSuccess()) {
            t = convert(response);
        } else {
            onError(url, response);
        }
        return t;
    }

    /**
     * One Response per callback object is reused for every conversion, so a reference kept from an
     * earlier call sees later values.
     */
    private Response response = new Response();
}
