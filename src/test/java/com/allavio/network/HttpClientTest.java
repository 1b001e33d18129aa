/*
 * Exercises HttpClient's GET, POST, upload, download and cache paths against a BackendServer
 * started for each test. Each test builds a request through request, which fixes a tag, the base
 * URL, one parameter pid 7 and one header token t-1, sends it with a callback, and waits until the
 * events list shows the outcome. EnvelopeCallback turns the JSON envelope into a Response and logs
 * success, error, cancel and complete lines that the tests compare whole. The server's recorded
 * requests are then checked for method, query, form, headers and files.
 */
package com.allavio.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.allavio.backend.BackendServer;
import com.allavio.base.library.library.net.callback.HttpClientCallBack;
import com.allavio.network.cache.RxCache;
import com.allavio.network.cache.model.CacheMode;
import com.allavio.network.callback.HttpCallback;
import com.allavio.network.callback.UploadCallback;
import com.allavio.network.load.download.DownloadCallback;
import com.allavio.network.model.Download;
import com.allavio.network.model.Response;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.TreeMap;
import java.util.function.BooleanSupplier;

/**
 * Requests built the way com.allavio.mall.common.network.HttpRequest builds them, sent to the
 * backend stand-in, with a callback that reads the envelope as HttpClientCallBack does.
 */
@RunWith(RobolectricTestRunner.class)
public class HttpClientTest {
    private static final String BASE = "https://mallapi.petmall.example/v5/";
    private BackendServer server;
    /**
     * events is shared by every callback in a test; tests clear it between requests so each
     * comparison starts empty.
     */
    private final List<String> events = new ArrayList<>();

    /** Parses the envelope like the app's HttpClientCallBack and logs what it hears. */
    private class EnvelopeCallback extends UploadCallback<Response> {
        /**
         * Collects each percent reported during upload; the upload test checks that the last one
         * is 1.
         */
        final List<Float> progress = new ArrayList<>();

        @Override
        public Response onConvert(String tag, boolean isJsonData, String json) {
            final Response response = new Response();
            // A non-JSON body is passed through as data without reading an envelope.
            if (!isJsonData) {
                response.setData(json);
                return response;
            }
            final JSONObject object = JSON.parseObject(json);
            // status_code becomes the code that isSuccess judges.
            response.setCode(object.getIntValue("status_code"));
            response.setMessage(object.getString("message"));
            response.setData(object.getString("data"));
            response.setOriginalData(json);
            if (response.isSuccess()) {
                return response;
            }
            // On a failing code the error is logged here and null is returned; the error test
            // expects exactly one error line followed by complete.
            onError(tag, response);
            return null;
        }

        @Override
        public void onSuccess(String tag, Response response) {
            events.add("success " + tag + " " + response.getData());
        }

        @Override
        public void onError(String tag, Response response) {
            events.add("error " + tag + " " + response.getCode() + " " + response.getMessage());
        }

        @Override
        public void onCancel(String tag) {
            events.add("cancel " + tag);
        }

        @Override
        public void onComplete() {
            // super.onComplete runs before complete is logged, and the tests wait on that word as
            // the end of a request.
            super.onComplete();
            events.add("complete");
        }

        @Override
        public void onProgress(File file, long writeBytes, long totalBytes, float percent, int count, int total) {
            progress.add(percent);
        }
    }

    @Before
    public void setUp() throws Exception {
        // Configure.init runs before any Builder is used; pointAppHere aims the app's requests at
        // this server.
        HttpClient.Configure.get().init(RuntimeEnvironment.getApplication());
        server = BackendServer.start().pointAppHere();
    }

    @After
    public void tearDown() {
        server.close();
        // The host properties are cleared so the next test starts without them.
        System.clearProperty("bone.api.host");
        System.clearProperty("bone.im.host");
    }

    private HttpClient.Builder request(String tag, String apiUrl) {
        // TreeMap keeps parameters and headers in key order.
        final TreeMap<String, Object> parameters = new TreeMap<>();
        parameters.put("pid", 7);
        final TreeMap<String, Object> headers = new TreeMap<>();
        headers.put("token", "t-1");
        return new HttpClient.Builder().tag(tag).lifecycle(null).baseUrl(BASE).apiUrl(apiUrl)
                .addParameter(parameters).addHeader(headers);
    }

    private void waitFor(BooleanSupplier done) throws InterruptedException {
        // Polls for up to 10 seconds, idling the main looper every 10 ms so posted callbacks run;
        // on timeout the assertion message lists what was heard.
        final long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out; heard " + events, done.getAsBoolean());
    }

    @Test
    public void getAndPostReachTheBackendWithTheirParametersAndHeaders() throws Exception {
        server.answer("camp/main.html?do=detail", "{\"status_code\":200,\"message\":\"\",\"data\":{\"name\":\"Isle\"}}");
        server.answer("camp/main.html?do=join", "{\"status_code\":200,\"message\":\"\",\"data\":\"joined\"}");

        request("detail", "camp/main.html?do=detail").get().build().request(new EnvelopeCallback());
        waitFor(() -> events.contains("complete"));
        assertEquals("[success detail {\"name\":\"Isle\"}, complete]", events.toString());

        events.clear();
        request("join", "camp/main.html?do=join").post().build().request(new EnvelopeCallback());
        waitFor(() -> events.contains("complete"));
        assertEquals("[success join joined, complete]", events.toString());

        final List<BackendServer.Request> requests = server.requests();
        // GET carries pid in the query, while POST carries it in the form body and records the
        // URL's do value as doValue; the token header travels on both.
        assertEquals("GET", requests.get(0).method);
        assertEquals("7", requests.get(0).query.get("pid"));
        assertEquals("t-1", requests.get(0).headers.get("token"));
        assertEquals("POST", requests.get(1).method);
        assertEquals("join", requests.get(1).doValue);
        assertEquals("7", requests.get(1).form.get("pid"));
        assertEquals("t-1", requests.get(1).headers.get("token"));
    }

    @Test
    public void aFailingAnswerAndAnUnreachableServerEndInOnError() throws Exception {
        // No answer is queued for do=nothing, so the server's reply comes back as code 404 with
        // the server's own message.
        request("missing", "camp/main.html?do=nothing").get().build().request(new EnvelopeCallback());
        waitFor(() -> events.contains("complete"));
        assertEquals("[error missing 404 backend stand-in has no answer for camp/main.html?do=nothing, complete]", events.toString());

        events.clear();
        // With the server closed the request cannot connect and ends as code -1; the message after
        // it varies, so only the prefix is checked.
        server.close();
        request("down", "camp/main.html?do=detail").get().build().request(new EnvelopeCallback());
        waitFor(() -> !events.isEmpty());
        assertTrue(events.toString(), events.get(0).startsWith("error down -1 "));
    }

    /** A plain-text body goes through the app's HttpClientCallBack as data, not as an error. */
    @Test
    public void aPlainTextAnswerReachesConvertAsItsData() throws Exception {
        server.answer("camp/main.html?do=ping", "pong");
        request("ping", "camp/main.html?do=ping").get().build().request(new HttpClientCallBack<String>() {
            // convert returns the raw body data, so pong reaches onSuccess unchanged.
            @Override public String convert(String url, Response response) { return response.getData(); }
            @Override public void onSuccess(String url, String data) { events.add("success " + data); }
            @Override public void onError(String url, Response response) { events.add("error " + response.getMessage()); }
            @Override public void onCancel(String url) { }
            @Override public void requestStart(String tag) { }
            @Override public void requestComplete(String tag) { events.add("complete"); }
        });
        waitFor(() -> events.contains("complete"));
        assertEquals("[success pong, complete]", events.toString());
    }

    @Test
    public void aDownloadWithoutAnAddressEndsInOnError() throws Exception {
        final Download download = new Download();
        // An empty serverUrl makes startDownload report onError and leave the download in
        // STATE_ERROR.
        download.setServerUrl("");
        download.setLocalUrl(new File(RuntimeEnvironment.getApplication().getCacheDir(), "photo.jpg").getPath());
        download.setCallback(new DownloadCallback<Download>() {
            @Override
            public void onProgress(int state, long total, long current, float progress) {
            }

            @Override
            public void onError(Throwable e) {
                events.add("error");
            }

            @Override
            public void onSuccess(Download done) {
                events.add("success");
            }
        });

        HttpDownLoad.get().startDownload(download);
        waitFor(() -> !events.isEmpty());
        assertEquals("[error]", events.toString());
        assertEquals(Download.STATE_ERROR, download.getState());
    }

    @Test
    public void uploadSendsTheFilesAndReportsProgress() throws Exception {
        server.answer("upload/main.html", "{\"status_code\":200,\"data\":\"stored\"}");
        final File file = File.createTempFile("photo", ".jpg");
        Files.write(file.toPath(), "jpeg bytes".getBytes(StandardCharsets.UTF_8));
        final EnvelopeCallback callback = new EnvelopeCallback();

        // file adds one part named image, and pid still travels in the form alongside it.
        request("upload", "upload/main.html").file(Collections.singletonMap("image", file)).post().build().upload(callback);
        waitFor(() -> events.contains("complete"));

        assertEquals("[success upload stored, complete]", events.toString());
        // The last progress report is 1, meaning the whole file was sent.
        assertEquals(1f, callback.progress.get(callback.progress.size() - 1), 0f);
        final BackendServer.Request sent = server.requests().get(0);
        assertEquals("7", sent.form.get("pid"));
        assertEquals(file.getName(), sent.files.get("image").fileName);
        assertEquals("jpeg bytes", new String(sent.files.get("image").bytes, StandardCharsets.UTF_8));
    }

    /**
     * CACHE_REMOTE_DISTINCT keeps a GET's answer under the key of its url and page parameters, for
     * the same app version only; what the cache holds is the app's Serializable result.
     */
    @Test
    public void cachedAnswersComeBackForTheSameKeyAndVersion() {
        final TreeMap<String, Object> page = new TreeMap<>();
        page.put("page", 2);
        // The key joins the URL and its page parameter with an ampersand, as asserted below.
        final String key = RxCache.getICacheKeyCreator().getCacheKey("camp/main.html?do=detail", page);
        final HttpClient.Builder builder = request("detail", "camp/main.html?do=detail")
                .setCacheMode(CacheMode.CACHE_REMOTE_DISTINCT).setCacheTime(0).setCacheKey(key);

        // Saved under app version 347.
        builder.generateRxCache().appVersion(347).build().save(builder.getCacheKey(), "{\"name\":\"Isle\"}");

        assertEquals("camp/main.html?do=detail&page=2", key);
        // Loading with the same key and version returns the saved string.
        assertEquals("{\"name\":\"Isle\"}", builder.generateRxCache().appVersion(347).build()
                .<String>load(null, key).blockingFirst());
        // Version 348 finds nothing, so blockingFirst falls back to its null default.
        assertNull(builder.generateRxCache().appVersion(348).build().<String>load(null, key).blockingFirst(null));
    }
}
