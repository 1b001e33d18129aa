/*
 * Builder collects the url, method, parameters, headers, files, body text and lifecycle, and build
 * wraps them in an HttpClient. request or upload runs it: call builds and sends the OkHttp request
 * with the client from the shared Configure. Its Answer is then sorted in onNext into onError or
 * onSuccess. A run cut off by its lifecycle gets onCancel, and onComplete follows every run that
 * does not end in an exception. Configure.init must have run first, since call takes its
 * OkHttpClient from there. During an upload, ProgressBody posts progress for each file part to the
 * main thread.
 */
package com.allavio.network;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.allavio.network.cache.RxCache;
import com.allavio.network.cache.model.CacheMode;
import com.allavio.network.callback.HttpCallback;
import com.allavio.network.callback.UploadCallback;
import com.allavio.network.config.HostConfig;
import com.allavio.network.config.Method;
import com.allavio.network.cookie.SPCookieStore;
import com.allavio.network.model.Response;
import com.trello.rxlifecycle3.LifecycleProvider;
import com.trello.rxlifecycle3.android.ActivityEvent;
import com.trello.rxlifecycle3.android.FragmentEvent;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;

/**
 * One HTTP request of the app, sent with OkHttp on an io thread and answered on the main thread.
 * GET sends the parameters in the query; the other methods send them as a form, or as a multipart
 * body when files are attached. A request bound to a lifecycle stops reporting when that lifecycle
 * ends.
 */
public class HttpClient {
    /**
     * The builder is kept, not copied, so changing it after build also changes what a later
     * request sends.
     */
    private final Builder builder;

    private HttpClient(Builder builder) {
        this.builder = builder;
    }

    /**
     * Sends the request and reports to the callback (see {@link HttpCallback}).
     */
    public void request(HttpCallback callback) {
        // With no progress listener, file parts are sent without progress reports.
        execute(callback, null);
    }

    /**
     * Sends the request with its files and reports the progress of each file as it goes.
     */
    public void upload(UploadCallback callback) {
        // The same object serves as both the result callback and the progress listener.
        execute(callback, callback);
    }

    @SuppressWarnings("unchecked")
    private void execute(HttpCallback callback, UploadCallback progress) {
        // The tag is set on the callback before subscribing, and the same tag is passed to every
        // result callback below.
        callback.setTag(builder.tag);
        // fromCallable defers the network work until subscribe, and an IOException or
        // RuntimeException thrown by call reaches onError.
        Observable<Answer> observable = Observable.fromCallable(() -> call(progress))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());
        final LifecycleProvider provider = builder.lifecycleProvider;
        // Without a provider, the request always runs to its end, even after the screen goes away.
        if (provider != null) {
            // An activity event wins over a fragment event when both are set. With neither,
            // bindToLifecycle ends the request at the event that pairs with the current one.
            if (builder.activityEvent != null) {
                observable = observable.compose(provider.bindUntilEvent(builder.activityEvent));
            } else if (builder.fragmentEvent != null) {
                observable = observable.compose(provider.bindUntilEvent(builder.fragmentEvent));
            } else {
                observable = observable.compose(provider.bindToLifecycle());
            }
        }
        observable.subscribe(new Observer<Answer>() {
            // Set by onNext or onError; a completion without it means the lifecycle binding cut
            // the request off before any answer arrived.
            private boolean answered;

            @Override
            public void onSubscribe(Disposable d) {
                callback.onSubscribe(d);
            }

            @Override
            public void onNext(Answer answer) {
                answered = true;
                final String body = answer.body;
                // A body counts as JSON only when the callback wants parsing and the trimmed text
                // starts with a brace.
                final boolean isJson = callback.isParse() && body != null && body.trim().startsWith("{");
                // A JSON body goes to conversion even with an error status, so the server's own
                // error object can be read. Example: a 500 with a JSON body reaches onConvert,
                // while a 500 with an HTML page reaches onError with code 500.
                if (!isJson && !answer.successful) {
                    callback.onError(builder.tag, failure(answer.code, answer.message, body));
                    return;
                }
                final Object result;
                try {
                    // A runtime failure while converting becomes onError with code -1, keeping the
                    // raw body.
                    result = callback.onConvert(builder.tag, isJson, body);
                } catch (RuntimeException e) {
                    callback.onError(builder.tag, failure(-1, e.getMessage(), body));
                    return;
                }
                // A null result calls neither onSuccess nor onError; only onComplete follows.
                if (result != null) {
                    callback.onSuccess(builder.tag, result);
                }
            }

            @Override
            public void onError(Throwable e) {
                answered = true;
                // Exceptions are logged only when logging is on; the callback gets code -1 and a
                // null body either way.
                if (Configure.get().showLog) {
                    Log.d("HttpClient", builder.tag + " failed", e);
                }
                callback.onError(builder.tag, failure(-1, e.getMessage(), null));
            }

            @Override
            public void onComplete() {
                // This is also reached after onNext, so answered keeps onCancel for runs that got
                // no answer, while onComplete is reported in both cases.
                if (!answered) {
                    callback.onCancel(builder.tag);
                }
                callback.onComplete();
            }
        });
    }

    /**
     * Builds the Response handed to onError: the HTTP status or -1, a message, and the raw body,
     * which may be null.
     */
    private static Response failure(int code, String message, String body) {
        final Response response = new Response();
        response.setCode(code);
        response.setMessage(message);
        response.setOriginalData(body);
        return response;
    }

    /**
     * Runs on an io thread: builds the OkHttp request, sends it and reads the whole answer.
     */
    private Answer call(UploadCallback progress) throws IOException {
        final Request.Builder request = new Request.Builder();
        // Null header values are skipped, and the TreeMap gives at most one value per header name.
        for (Map.Entry<String, Object> header : builder.headers.entrySet()) {
            if (header.getValue() != null) {
                request.header(header.getKey(), String.valueOf(header.getValue()));
            }
        }
        // The joined URL first goes through HostConfig.redirect with the API host. HttpUrl.get
        // throws IllegalArgumentException on a malformed result, which then reaches onError.
        final HttpUrl.Builder url = HttpUrl.get(HostConfig.redirect(fullUrl(), HostConfig.API_HOST)).newBuilder();
        // Query parameters already written in the api url are kept and these are appended.
        // Example: a POST with a body text, api url a.html?do=x and parameter page=2 goes to
        // a.html?do=x&page=2.
        if (builder.method == Method.GET || !TextUtils.isEmpty(builder.bodyString)) {
            for (Map.Entry<String, Object> parameter : builder.parameters.entrySet()) {
                if (parameter.getValue() != null) {
                    url.addQueryParameter(parameter.getKey(), String.valueOf(parameter.getValue()));
                }
            }
        }
        request.url(url.build());
        // GET is kept apart because OkHttp rejects a GET with a body; every other method, DELETE
        // included, gets one.
        if (builder.method == Method.GET) {
            request.get();
        } else {
            request.method(builder.method.name(), body(progress));
        }
        if (Configure.get().showLog) {
            Log.d("HttpClient", builder.method + " " + url);
        }
        // try-with-resources closes the response, so the body must be read inside the block;
        // execute blocks this io thread until the answer arrives or a timeout fires.
        try (okhttp3.Response response = Configure.get().client().newCall(request.build()).execute()) {
            final Answer answer = new Answer();
            // isSuccessful means a 2xx status; any other status is still returned as an Answer,
            // not thrown, and sorted out in onNext.
            answer.successful = response.isSuccessful();
            answer.code = response.code();
            answer.message = response.message();
            // The whole body is read into memory as one string.
            answer.body = response.body() == null ? null : response.body().string();
            return answer;
        }
    }

    /**
     * An api url starting with http, which also covers https, is used whole; otherwise a doubled
     * slash at the join is cut to one. Example: base v5/ and api /a.html give v5/a.html, and a
     * null part counts as empty.
     */
    private String fullUrl() {
        final String apiUrl = builder.apiUrl == null ? "" : builder.apiUrl;
        if (apiUrl.startsWith("http")) {
            return apiUrl;
        }
        final String baseUrl = builder.baseUrl == null ? "" : builder.baseUrl;
        if (baseUrl.endsWith("/") && apiUrl.startsWith("/")) {
            return baseUrl + apiUrl.substring(1);
        }
        return baseUrl + apiUrl;
    }

    /**
     * Picks one of three bodies: the text when set, else a form of the parameters when there are
     * no files, else a multipart form with the parameters and then each file.
     */
    private RequestBody body(UploadCallback progress) {
        if (!TextUtils.isEmpty(builder.bodyString)) {
            // The content type follows the flag given to setBodyString.
            return RequestBody.create(MediaType.parse(builder.isJsonBody
                    ? "application/json; charset=utf-8" : "text/plain; charset=utf-8"), builder.bodyString);
        }
        if (builder.files.isEmpty()) {
            // Null parameter values are dropped here, as they are in the query and the multipart
            // parts.
            final FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, Object> parameter : builder.parameters.entrySet()) {
                if (parameter.getValue() != null) {
                    form.add(parameter.getKey(), String.valueOf(parameter.getValue()));
                }
            }
            return form.build();
        }
        final MultipartBody.Builder multipart = new MultipartBody.Builder().setType(MultipartBody.FORM);
        for (Map.Entry<String, Object> parameter : builder.parameters.entrySet()) {
            if (parameter.getValue() != null) {
                multipart.addFormDataPart(parameter.getKey(), String.valueOf(parameter.getValue()));
            }
        }
        // total and index let each file's report say which file it is, counting from 0, and out of
        // how many.
        final int total = builder.files.size();
        int index = 0;
        for (Map.Entry<String, File> entry : builder.files.entrySet()) {
            final File file = entry.getValue();
            // The content type is guessed from the file name's extension, falling back to
            // application/octet-stream when no guess is found.
            final String type = URLConnection.guessContentTypeFromName(file.getName());
            final RequestBody fileBody = RequestBody.create(MediaType.parse(type == null ? "application/octet-stream" : type), file);
            // The file part is wrapped for progress only when an upload callback was given.
            multipart.addFormDataPart(entry.getKey(), file.getName(),
                    progress == null ? fileBody : new ProgressBody(fileBody, file, index, total, progress));
            index++;
        }
        return multipart.build();
    }

    private static class Answer {
        boolean successful;
        int code;
        String message;
        String body;
    }

    /**
     * A file part that tells the upload callback, on the main thread, how much of it has been
     * written.
     */
    private static class ProgressBody extends RequestBody {
        /**
         * One main-thread handler is shared by all progress bodies, so reports written on OkHttp's
         * thread are posted to the main thread.
         */
        private static final Handler MAIN = new Handler(Looper.getMainLooper());
        private final RequestBody delegate;
        private final File file;
        private final int index;
        private final int total;
        private final UploadCallback callback;

        ProgressBody(RequestBody delegate, File file, int index, int total, UploadCallback callback) {
            this.delegate = delegate;
            this.file = file;
            this.index = index;
            this.total = total;
            this.callback = callback;
        }

        @Override
        public MediaType contentType() {
            return delegate.contentType();
        }

        @Override
        public long contentLength() throws IOException {
            // Passing on the real length keeps Content-Length exact, and the progress fraction
            // divides by it too.
            return delegate.contentLength();
        }

        @Override
        public void writeTo(BufferedSink sink) throws IOException {
            final long length = contentLength();
            // The forwarding sink counts bytes as they pass to the real sink.
            final BufferedSink counting = Okio.buffer(new ForwardingSink(sink) {
                private long written;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    super.write(source, byteCount);
                    written += byteCount;
                    // Copied to a final local so the posted lambda reports this moment's count,
                    // not a later one.
                    final long sent = written;
                    // The done count includes this file only once all its bytes are written.
                    // Example: at 400 of 1000 bytes, file index 1 of 3 gives done 1 and fraction
                    // 0.4; at 1000 bytes, done becomes 2.
                    final int done = sent >= length ? index + 1 : index;
                    // When the length is unknown (-1) or 0, the fraction is reported as 1.
                    MAIN.post(() -> callback.onProgress(file, sent, length,
                            length > 0 ? sent / (float) length : 1f, done, total));
                }
            });
            delegate.writeTo(counting);
            // The flush pushes the last buffered bytes through the counting sink; without it they
            // would be neither sent nor counted.
            counting.flush();
        }
    }

    /**
     * Everything one request needs. Each setter returns the builder.
     */
    public static class Builder {
        private String tag;
        private String baseUrl;
        private String apiUrl;
        /**
         * GET unless a method setter is called; the last method setter called wins.
         */
        private Method method = Method.GET;
        /**
         * The TreeMaps keep keys sorted, so parameters go out in key order, and a later value for
         * the same key replaces the earlier one.
         */
        private final TreeMap<String, Object> parameters = new TreeMap<>();
        private final TreeMap<String, Object> headers = new TreeMap<>();
        /**
         * Files are keyed by form field name, and each becomes one multipart part.
         */
        private final TreeMap<String, File> files = new TreeMap<>();
        /**
         * A null or empty text counts as no text body, so the form or multipart body is used
         * again.
         */
        private String bodyString;
        private boolean isJsonBody;
        private LifecycleProvider lifecycleProvider;
        private ActivityEvent activityEvent;
        private FragmentEvent fragmentEvent;
        private CacheMode cacheMode = CacheMode.NO_CACHE;
        private long cacheTime;
        private String cacheKey;

        public Builder tag(String tag) {
            this.tag = tag;
            return this;
        }

        /**
         * The host part, e.g. "https://host/v5/"; unused when the api url is a whole URL.
         */
        public Builder baseUrl(String baseUrl) {
            this.baseUrl = baseUrl;
            return this;
        }

        /**
         * The path under the base URL, which may carry its own query ("a/main.html?do=x"), or a
         * whole URL.
         */
        public Builder apiUrl(String apiUrl) {
            this.apiUrl = apiUrl;
            return this;
        }

        public Builder lifecycle(LifecycleProvider provider) {
            this.lifecycleProvider = provider;
            return this;
        }

        /**
         * The activity event that ends the request; without one the request ends with the
         * lifecycle's matching event.
         */
        public Builder activityEvent(ActivityEvent event) {
            this.activityEvent = event;
            return this;
        }

        public Builder fragmentEvent(FragmentEvent event) {
            this.fragmentEvent = event;
            return this;
        }

        public Builder addParameter(Map<String, Object> parameters) {
            if (parameters != null) {
                // putAll merges: keys already present are overwritten, and a null map is ignored.
                this.parameters.putAll(parameters);
            }
            return this;
        }

        public Builder addHeader(Map<String, Object> headers) {
            if (headers != null) {
                this.headers.putAll(headers);
            }
            return this;
        }

        public Builder file(Map<String, File> files) {
            if (files != null) {
                this.files.putAll(files);
            }
            return this;
        }

        /**
         * Sends this text as the body instead of the parameters, which then go in the query.
         *
         * @param isJson true sends it as application/json, false as text/plain
         */
        public Builder setBodyString(String bodyString, boolean isJson) {
            this.bodyString = bodyString;
            this.isJsonBody = isJson;
            return this;
        }

        public Builder get() {
            this.method = Method.GET;
            return this;
        }

        public Builder post() {
            this.method = Method.POST;
            return this;
        }

        public Builder put() {
            this.method = Method.PUT;
            return this;
        }

        public Builder patch() {
            this.method = Method.PATCH;
            return this;
        }

        public Builder delete() {
            this.method = Method.DELETE;
            return this;
        }

        public Builder setCacheMode(CacheMode cacheMode) {
            this.cacheMode = cacheMode;
            return this;
        }

        /**
         * How long a cached answer stays usable, in milliseconds; 0 or less keeps it for good.
         */
        public Builder setCacheTime(long cacheTime) {
            this.cacheTime = cacheTime;
            return this;
        }

        public Builder setCacheKey(String cacheKey) {
            this.cacheKey = cacheKey;
            return this;
        }

        public String getTag() {
            return tag;
        }

        public Method getMethod() {
            return method;
        }

        public CacheMode getCacheMode() {
            return cacheMode;
        }

        public String getCacheKey() {
            return cacheKey;
        }

        /**
         * A cache in the app's cache folder that keeps answers for this request's cache time.
         */
        public RxCache.Builder generateRxCache() {
            // Answers go to the http_cache folder under the app's cache directory, for this
            // builder's cache time; Configure.init must have run, since this reads its context.
            return new RxCache.Builder()
                    .directory(new File(Configure.get().context.getCacheDir(), "http_cache"))
                    .cacheTime(cacheTime);
        }

        /**
         * Each call gives a new HttpClient, but all of them share this builder's state.
         */
        public HttpClient build() {
            return new HttpClient(this);
        }
    }

    /**
     * The shared setup: the application, the OkHttp client with its cookie store, and logging.
     */
    public static class Configure {
        /**
         * A single shared configuration, created when the class loads; init fills it in.
         */
        private static final Configure INSTANCE = new Configure();
        private Context context;
        private OkHttpClient client;
        private boolean showLog;

        public static Configure get() {
            return INSTANCE;
        }

        public Configure init(Context context) {
            // The application context is kept so the configuration does not hold on to an
            // activity; the given context is used only when it has no application context.
            this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
            // Cookies from every response are saved to SPCookieStore, and the store is asked for
            // each request url's cookies, so a cookie set by one call can go out with the next.
            final SPCookieStore cookieStore = new SPCookieStore(this.context);
            // Timeouts are 15 s to connect and 30 s to read and write. Calling init again replaces
            // the client, while requests already running keep the old one.
            this.client = new OkHttpClient.Builder()
                    .connectTimeout(15, TimeUnit.SECONDS)
                    .readTimeout(30, TimeUnit.SECONDS)
                    .writeTimeout(30, TimeUnit.SECONDS)
                    .cookieJar(new CookieJar() {
                        @Override
                        public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
                            cookieStore.saveCookies(cookies);
                        }

                        @Override
                        public List<Cookie> loadForRequest(HttpUrl url) {
                            return cookieStore.getCookies(url);
                        }
                    })
                    .build();
            return this;
        }

        public Configure showLog(boolean showLog) {
            this.showLog = showLog;
            return this;
        }

        public Context getContext() {
            return context;
        }

        /**
         * Package-private, so only classes of this package get the client; it is null before init.
         */
        OkHttpClient client() {
            return client;
        }
    }
}
