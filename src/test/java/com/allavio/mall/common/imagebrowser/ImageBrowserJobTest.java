/*
 * Exercises the image viewer, the media save menu and the video player through their entry points:
 * target beans, EpetRouter.goMediaMenu and ImageBrowserHelper. Each test starts from a plain
 * AppCompatActivity host built in openHost, reads the intent the entry point recorded with
 * nextStarted, then builds the started activity from that intent to inspect its views. Pictures
 * point at loopback URLs, so the checks cover page counts, index texts, saved files, toasts and
 * download requests rather than loaded bitmaps.
 */
package com.allavio.mall.common.imagebrowser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.allavio.base.library.library.video.VideoPlayerActivity;
import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.activity.MediaMenuDialogActivity;
import com.allavio.mall.common.android.bean.MediaMenuBean;
import com.allavio.mall.common.imagebrowser.android.ImageBrowserActivity;
import com.allavio.mall.common.imagebrowser.android.ImageBrowserDialog;
import com.allavio.mall.common.imagebrowser.bean.IBDParamBean;
import com.allavio.mall.common.imagebrowser.bean.ImageBrowserBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * The image viewer (target "image"), saving a picture or a video (route
 * media_menu_activity, the viewer's save button) and the video player (target "video_play").
 */
public class ImageBrowserJobTest extends MallCommonTestCase {
    /**
     * A JSON array of two picture URLs used as the image target's param; two entries give the
     * index texts 1/2 and 2/2.
     */
    private static final String PICTURES = "[\"http://127.0.0.1:9/a.jpg\",\"http://127.0.0.1:9/b.jpg\"]";

    private AppCompatActivity host;

    @Before
    public void openHost() {
        // Targets and helpers need an activity to start from, and a bare AppCompatActivity is
        // enough.
        host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    }

    private Intent nextStarted() {
        // Idling the main looper first runs any start posted to it, so the intent is recorded
        // before it is read; null means nothing was started.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void imageTargetOpensTheViewerOnTheFirstPictureAndPagesOn() {
        // The image mode takes the array itself as param, and the viewer opens on index 0.
        new EpetTargetBean("{\"mode\":\"image\",\"param\":" + PICTURES + "}").go(host);

        Intent intent = nextStarted();
        assertEquals(ImageBrowserActivity.class.getName(), intent.getComponent().getClassName());
        ImageBrowserActivity viewer = Robolectric.buildActivity(ImageBrowserActivity.class, intent).setup().get();
        ViewPager pager = viewer.findViewById(R.id.common_image_browser_pager);
        TextView index = viewer.findViewById(R.id.common_image_browser_index);
        assertEquals(2, pager.getAdapter().getCount());
        // The index text is position plus one over the count: page 0 of 2 reads 1/2 and page 1
        // reads 2/2.
        assertEquals("1/2", index.getText().toString());

        pager.setCurrentItem(1);
        assertEquals("2/2", index.getText().toString());
    }

    @Test
    public void videoPlayTargetOpensThePlayerOnTheLink() {
        // The video_play param is a bare string link, passed on unchanged as the url extra.
        new EpetTargetBean("{\"mode\":\"video_play\",\"param\":\"http://127.0.0.1:9/v.mp4\"}").go(host);

        Intent intent = nextStarted();
        assertEquals(VideoPlayerActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("http://127.0.0.1:9/v.mp4", intent.getStringExtra("url"));
    }

    @Test
    public void mediaMenuRouteDownloadsTheVideoWhenSaveIsTapped() {
        // Both the older storage permissions and the newer per-media read permissions are granted,
        // covering whichever set the save path checks on the emulated SDK.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_MEDIA_IMAGES, Manifest.permission.READ_MEDIA_VIDEO);
        // The button name set here is the label the menu shows on its save view.
        EpetRouter.goMediaMenu(host, new MediaMenuBean().setUrl("http://127.0.0.1:9/v.mp4").setType("video").setButtonName("保存视频"));

        Intent intent = nextStarted();
        assertEquals(MediaMenuDialogActivity.class.getName(), intent.getComponent().getClassName());
        MediaMenuDialogActivity menu = Robolectric.buildActivity(MediaMenuDialogActivity.class, intent).setup().get();
        TextView save = menu.findViewById(R.id.common_media_menu_save_media);
        assertEquals("保存视频", save.getText().toString());
        save.performClick();

        DownloadManager downloads = (DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // Exactly one DownloadManager request is queued, and its URI is the video URL unchanged.
        assertEquals(1, shadowOf(downloads).getRequestCount());
        assertEquals("http://127.0.0.1:9/v.mp4", shadowOf(shadowOf(downloads).getRequest(0)).getUri().toString());
    }

    @Test
    public void viewerSavesALocalPictureIntoPicturesAndSaysSoWhenTheFileIsMissing() throws Exception {
        File picture = new File(app.getCacheDir(), "local.jpg");
        // The content is three arbitrary bytes; only the file's presence and the copy matter here.
        Files.write(picture.toPath(), new byte[]{1, 2, 3});
        // parseByPath makes one bean per path, and the second path is never written, so index 1
        // points at a file that does not exist.
        ArrayList<ImageBrowserBean> beans = ImageBrowserHelper.parseByPath(
                Arrays.asList(picture.getPath(), new File(app.getCacheDir(), "gone.jpg").getPath()), null);
        ImageBrowserHelper.startImageBrowser(host, beans, 0);
        ImageBrowserActivity viewer = Robolectric.buildActivity(ImageBrowserActivity.class, nextStarted()).setup().get();

        viewer.findViewById(R.id.common_image_browser_save).performClick();
        String saved = ShadowToast.getTextOfLatestToast().toString();
        assertTrue(saved, saved.startsWith("保存成功"));
        // The toast is the fixed success prefix, then the saved path, then one trailing character;
        // stripping both ends leaves the path, which must exist.
        assertTrue(new File(saved.substring("保存成功".length(), saved.length() - 1)).exists());

        ((ViewPager) viewer.findViewById(R.id.common_image_browser_pager)).setCurrentItem(1);
        viewer.findViewById(R.id.common_image_browser_save).performClick();
        // For the absent file the save reports the library's file-missing string instead of a
        // path.
        assertEquals(app.getString(R.string.base_library_file_no_exist), ShadowToast.getTextOfLatestToast().toString());
    }

    @Test
    public void viewerOpensNothingForNoPicturesAndKeepsAnOutOfRangeStartOnTheLast() {
        // An empty bean list and an empty string both start nothing, so nextStarted returns null
        // after both calls.
        ImageBrowserHelper.startImageBrowser(host, new ArrayList<ImageBrowserBean>(), 0);
        ImageBrowserHelper.startImageBrowser(host, "");
        assertNull(nextStarted());

        // Start index 5 on a two-item list lands on the last page, so the index reads 2/2.
        ImageBrowserHelper.startImageBrowser(host, ImageBrowserHelper.parseByUrl(Arrays.asList("http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg"), null), 5);
        ImageBrowserActivity viewer = Robolectric.buildActivity(ImageBrowserActivity.class, nextStarted()).setup().get();
        assertEquals("2/2", ((TextView) viewer.findViewById(R.id.common_image_browser_index)).getText().toString());
    }

    @Test
    public void browserDialogCheckAsksTheListenerAndShowsThePictureState() {
        ArrayList<ImageBrowserBean> beans = ImageBrowserHelper.parseByUrl(Arrays.asList("http://127.0.0.1:9/a.jpg", "http://127.0.0.1:9/b.jpg"), null);
        IBDParamBean param = new IBDParamBean();
        // setShowCheck makes the check view appear, and position 1 opens the dialog on the second
        // picture.
        param.setShowCheck(true);
        param.setPosition(1);
        ArrayList<String> asked = new ArrayList<>();
        // The listener records each call as position and choice, writes the choice back to the
        // bean, and returns true; the check view reads selected afterwards.
        param.setOnImageCheckListener((position, select) -> {
            asked.add(position + " " + select);
            beans.get(position).setCheck(select);
            return true;
        });
        ImageBrowserHelper.startImageBrowserDialog(host.getSupportFragmentManager(), beans, param);
        // Fragment commits run asynchronously, so the looper is idled before the dialog is looked
        // up by param.fragmentTag.
        shadowOf(Looper.getMainLooper()).idle();

        ImageBrowserDialog<?> dialog = (ImageBrowserDialog<?>) host.getSupportFragmentManager().findFragmentByTag(param.fragmentTag);
        android.view.View check = dialog.getView().findViewById(R.id.common_image_browser_check);
        assertEquals("2/2", ((TextView) dialog.getView().findViewById(R.id.common_image_browser_index)).getText().toString());
        assertFalse(check.isSelected());
        check.performClick();
        // One click calls the listener once with position 1 and select true.
        assertEquals("[1 true]", asked.toString());
        assertTrue(check.isSelected());
    }
}
