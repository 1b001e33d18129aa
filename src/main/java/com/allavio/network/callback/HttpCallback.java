package com.allavio.network.callback;

import com.allavio.network.model.Response;

import io.reactivex.disposables.Disposable;

/**
 * What {@link com.allavio.network.HttpClient#request} reports to, on the main thread, in this
 * order: onSubscribe; then either onConvert on the body (and onSuccess with its result when that is
 * not null) followed by onComplete, or onError when no answer could be read, or onCancel followed
 * by onComplete when the request's lifecycle ended first. The String passed along is the request's
 * tag.
 */
public abstract class HttpCallback<T> {
    private String tag;
    private boolean isParse = true;
    private Disposable disposable;

    /**
     * @param isJsonData true when the body is a JSON object and parsing was not turned off
     */
    public abstract T onConvert(String tag, boolean isJsonData, String json);

    public abstract void onSuccess(String tag, T t);

    public abstract void onError(String tag, Response response);

    public abstract void onCancel(String tag);

    public void onSubscribe(Disposable disposable) {
        this.disposable = disposable;
    }

    public void onComplete() {
        disposable = null;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public boolean isParse() {
        return isParse;
    }

    /**
     * With false the body reaches onConvert as plain text, never as JSON.
     */
    public void setParse(boolean parse) {
        isParse = parse;
    }
}
