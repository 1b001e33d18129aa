package com.alibaba.sdk.android.vod.upload;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.util.Base64;

import com.alibaba.sdk.android.vod.upload.model.UploadFileInfo;
import com.alibaba.sdk.android.vod.upload.model.VodInfo;
import com.alibaba.sdk.android.vod.upload.model.VodUploadResult;
import com.allavio.backend.BackendServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A video upload made the way the app makes it (addFile, init, start, and the auth and address set
 * in onUploadStarted) reaches the backend stand-in at the address the backend gave.
 */
@RunWith(RobolectricTestRunner.class)
public class VODUploadClientImplTest {

    private BackendServer backend;

    @After
    public void tearDown() {
        System.clearProperty("bone.api.host");
        System.clearProperty("bone.im.host");
        backend.close();
    }

    @Test
    public void uploadReachesTheBackend() throws Exception {
        backend = BackendServer.start().pointAppHere().answer("outin-bucket/sv/clip.mp4", "{\"status_code\":200,\"data\":{}}");
        File video = new File(RuntimeEnvironment.getApplication().getCacheDir(), "clip.mp4");
        Files.write(video.toPath(), "not really a video".getBytes(StandardCharsets.UTF_8));
        String address = Base64.encodeToString("{\"Endpoint\":\"https://oss-cn-shanghai.aliyuncs.com\",\"Bucket\":\"outin-bucket\",\"FileName\":\"sv/clip.mp4\"}".getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
        final List<String> heard = new ArrayList<>();

        final VODUploadClientImpl uploader = new VODUploadClientImpl(RuntimeEnvironment.getApplication());
        VodInfo vodInfo = new VodInfo();
        vodInfo.setTitle("标题");
        uploader.addFile(video.getPath(), vodInfo);
        uploader.init(new VODUploadCallback() {
            @Override
            public void onUploadStarted(UploadFileInfo info) {
                uploader.setUploadAuthAndAddress(info, "auth-token", address);
            }

            @Override
            public void onUploadSucceed(UploadFileInfo info, VodUploadResult result) {
                heard.add("succeed " + info.getFilePath());
            }

            @Override
            public void onUploadFailed(UploadFileInfo info, String code, String message) {
                heard.add("failed " + code + " " + message);
            }
        });
        uploader.start();
        for (int i = 0; i < 500 && heard.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals("succeed " + video.getPath(), heard.get(0));
        BackendServer.Request upload = backend.requests().get(0);
        assertEquals("PUT", upload.method);
        assertEquals("outin-bucket/sv/clip.mp4", upload.path);
        assertEquals("auth-token", upload.headers.get("Authorization"));
        assertEquals("not really a video", upload.body);
    }
}
