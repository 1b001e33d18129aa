/*
 * Checks the download builder against Robolectric's download manager. A full request is queued
 * with its address, destination and header. A completion broadcast then reaches the registered
 * receiver with the id, MIME type and a content URI. A request with no address, or with a media
 * permission denied, is refused with -1.
 */
package com.allavio.base.library.library.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.DownloadManager;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;

import com.allavio.base.library.library.download.core.DownLoadBroadcastReceiver;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDownloadManager;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = DownLoadHelperTest.MimeTypeDownloadManager.class)
public class DownLoadHelperTest {

    /** Robolectric's download table has no media type column; the request's MIME type answers for it. */
    @Implements(DownloadManager.class)
    public static class MimeTypeDownloadManager extends ShadowDownloadManager {
        @Implementation
        protected String getMimeTypeForDownloadedFile(long id) {
            // Looks up the stored request for the id and returns the MIME type set on it, or null
            // when none was set.
            CharSequence mimeType = shadowOf(getRequest(id)).getMimeType();
            return mimeType == null ? null : mimeType.toString();
        }
    }

    private final Application context = RuntimeEnvironment.getApplication();

    @Test
    public void queuedDownloadReportsItsCompletion() {
        // Both media read permissions are granted here, and the second test shows that denying one
        // of them blocks queueing.
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        List<String> completed = new ArrayList<>();
        DownLoadBroadcastReceiver receiver = new DownLoadBroadcastReceiver();
        // The listener records the id, MIME type and URI in one string so a single assertion
        // covers all three.
        receiver.setOnDownLoadListener2((downLoadId, uri, path, mimeType) -> completed.add(downLoadId + " " + mimeType + " " + uri));
        DownLoadHelper.registerReceiver(context, receiver);

        long id = new DownLoadBuilder()
                .setUrl("http://127.0.0.1:8080/apk/bone.apk")
                .setFolderName("bone")
                .setFileName("bone.apk")
                .setNoticeTitle("Bone")
                .setMimeType("application/vnd.android.package-archive")
                .addHeader("token", "abc")
                .downLoad(context);

        assertNotEquals(-1, id);
        DownloadManager manager = DownLoadHelper.getDownLoadManager(context);
        // The queued request is fetched back from the shadow by id so the test can inspect what
        // the builder set.
        DownloadManager.Request request = ((ShadowDownloadManager) Shadow.extract(manager)).getRequest(id);
        ShadowDownloadManager.ShadowRequest shadowRequest = shadowOf(request);
        assertEquals(Uri.parse("http://127.0.0.1:8080/apk/bone.apk"), shadowRequest.getUri());
        assertTrue(shadowRequest.getDestination().getPath().endsWith("bone/bone.apk"));
        // It is the only header added, so it sits at index 0, and second holds its value.
        assertEquals("abc", shadowRequest.getRequestHeaders().get(0).second);

        // Robolectric downloads nothing, so the test sets the successful status itself before
        // announcing completion.
        shadowRequest.setStatus(DownloadManager.STATUS_SUCCESSFUL);
        context.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
        // The broadcast is delivered on the main looper, and idling runs the receiver.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, completed.size());
        assertTrue(completed.get(0).startsWith(id + " application/vnd.android.package-archive content://"));
    }

    @Test
    public void downloadWithoutAddressOrPermissionIsNotQueued() {
        shadowOf(context).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        assertEquals(-1, new DownLoadBuilder().setFileName("bone.apk").downLoad(context));
        // The refusal also shows a toast with this text.
        assertEquals("未设置下载地址!", ShadowToast.getTextOfLatestToast());

        // Even with an address given, denying just the image permission is enough to get -1.
        shadowOf(context).denyPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        assertEquals(-1, new DownLoadBuilder().setUrl("http://127.0.0.1:8080/a.apk").setFileName("a.apk").downLoad(context));
    }
}
