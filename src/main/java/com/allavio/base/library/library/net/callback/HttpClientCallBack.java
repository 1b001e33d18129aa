/*
 * Extends the network library's HttpCallback so subclasses get the JSON response envelope already
 * split into a Response. onSubscribe and onComplete run the base behaviour first, then call
 * requestStart and requestComplete with getTag(). onConvert picks whether convert or onError
 * handles the body.
 */
package com.allavio.base.library.library.net.callback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.network.callback.HttpCallback;
import com.allavio.network.model.Response;

import io.reactivex.disposables.Disposable;

public abstract class HttpClientCallBack<T> extends HttpCallback<T> {
    abstract public void onSuccess(String url, T t);

    abstract public void onError(String url, Response response);

    abstract public T convert(String url, Response response);

    abstract public void onCancel(String url);

    abstract public void requestStart(String tag);

    abstract public void requestComplete(String tag);

    @Override
    public void onSubscribe(Disposable disposable) {
        super.onSubscribe(disposable);
        requestStart(getTag());
    }

    /**
     * For JSON bodies, six top-level fields are copied, with data, meta and error kept as raw
     * strings and a missing status_code read as 0. Response.isSuccess then picks convert or
     * onError, and the error path returns null. Non-JSON bodies go straight to convert as data,
     * with no success check.
     */
    @Override
    public T onConvert(String url, boolean isJsonData, String json) {
        T t = null;
        Response response = new Response();
        if (isJsonData) {
            JSONObject jsonObject = JSON.parseObject(json);
            response.setCode(jsonObject.getIntValue("status_code"));
            response.setMessage(jsonObject.getString("message"));
            response.setAction(jsonObject.getString("action"));
            response.setData(jsonObject.getString("data"));
            response.setMeta(jsonObject.getString("meta"));
            response.setError(jsonObject.getString("error"));
            response.setOriginalData(json);
            if (response.isSuccess()) {
                t = convert(url, response);
            } else {
                onError(url, response);
            }
        } else {
            response.setData(json);
            t = convert(url, response);
        }
        return t;
    }

    @Override
    public void onComplete() {
        super.onComplete();
        requestComplete(getTag());
    }
}
