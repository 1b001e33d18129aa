/*
 * Drives the post publisher in Robolectric. Each test first registers the backend answers, then
 * opens the publish page through openPublishPage or uses the video upload operation. It acts on
 * views, waits for the request, toast or broadcast that follows, and checks what was sent.
 * openPublishPage registers the form answer itself and opens the route, so a test's own answers
 * must come before it. Some tests register a new answer between steps so the next request gets a
 * different reply.
 */
package com.allavio.bone.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allavio.bone.publish.ui.widget.main.PublishContentFormView;
import com.allavio.mall.common.android.broadcast.PersonHomeBroadcastReceiver;
import com.allavio.mall.common.upload_news.window.IUploadWindowOperation;
import com.allavio.mall.common.upload_news.window.UploadWindowFactory;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.TreeMap;

import javax.imageio.ImageIO;

/**
 * Publish a post (route circle_article_publish).
 */
public class PublishPostTest extends PublishJobTestCase {

    @Test
    public void publishTextPost() throws Exception {
        // Registered before the page opens, so the submit's request finds a reply with data: the
        // normal success path.
        answer("circleV3/article.html?do=postV3", "{\"aid\":\"77\"}");
        PublishMainActivity activity = openPublishPage();

        PublishContentFormView form = activity.findViewById(R.id.content_form);
        // Only text is entered and no picture is picked, so the request's type parameter is
        // expected to be "text".
        form.getContentEditView().setText("今天遛狗了");
        activity.findViewById(R.id.top_bar).findViewById(R.id.submit_button).performClick();
        // The submit sends its request asynchronously. Without this wait, lastRequest could still
        // give null and the asserts below would fail.
        waitFor(() -> lastRequest("circleV3/article.html?do=postV3") != null);

        assertEquals("今天遛狗了", lastRequest("circleV3/article.html?do=postV3").param("content"));
        assertEquals("text", lastRequest("circleV3/article.html?do=postV3").param("type"));
        // Finishing is the page's reaction to the handled answer, which may come later than the
        // request, so it is waited for rather than asserted at once.
        waitFor(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void publishCompletesWhenTheServerSendsNoData() throws Exception {
        // The data is an empty JSON string instead of an object; the publish must still complete.
        answer("circleV3/article.html?do=postV3", "\"\"");
        PublishMainActivity activity = openPublishPage();

        PublishContentFormView form = activity.findViewById(R.id.content_form);
        form.getContentEditView().setText("今天遛狗了");
        activity.findViewById(R.id.top_bar).findViewById(R.id.submit_button).performClick();
        waitFor(() -> lastRequest("circleV3/article.html?do=postV3") != null);
        // the page ends the publish 200 ms after the answer: it tells the person home to refresh
        waitFor(() -> {
            // Each poll moves the main looper on by 200 ms, so a task posted with that delay gets
            // to run before the broadcasts are read.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            // Any sent broadcast with the person-home refresh action ends the wait; that broadcast
            // is the sign the publish ended.
            return shadowOf(app).getBroadcastIntents().stream()
                    .anyMatch(intent -> PersonHomeBroadcastReceiver.ACTION_PERSON_HOME_REFRESH.equals(intent.getAction()));
        });
    }

    @Test
    public void publishImagePostSendsTheImageSize() throws Exception {
        answer("circleV3/article.html?do=postV3", "{\"aid\":\"78\"}");
        PublishMainActivity activity = openPublishPage();
        File image = File.createTempFile("walk", ".png");
        // A real 30 by 20 PNG, so the size the page reads from the file becomes "30x20" in the
        // request.
        ImageIO.write(new BufferedImage(30, 20, BufferedImage.TYPE_INT_RGB), "png", image);

        // Hands the file path to the page as a picked picture, in a mutable list.
        activity.selectPictureCallback(true, new ArrayList<>(Collections.singletonList(image.getPath())));
        activity.findViewById(R.id.top_bar).findViewById(R.id.submit_button).performClick();
        waitFor(() -> lastRequest("circleV3/article.html?do=postV3") != null);

        // pics is a JSON array string; the first entry's size is width x height, here 30 and 20
        // from the image above.
        assertEquals("30x20", JSON.parseArray(lastRequest("circleV3/article.html?do=postV3").param("pics"))
                .getJSONObject(0).getString("size"));
    }

    @Test
    public void videoPublishThatFailsOrHasNoDataLetsTheNextVideoStart() throws Exception {
        answer("upload/main.html?do=getVideoAuth", "{\"VideoId\":\"v1\",\"UploadAuth\":\"auth\","
                + "\"UploadAddress\":\"http://127.0.0.1/vod/v1.mp4\"}");
        server.answer("vod/v1.mp4", "{}");
        File video = File.createTempFile("walk", ".mp4");
        // Three bytes of content; the test never checks them, it only needs an existing file.
        Files.write(video.toPath(), new byte[]{1, 2, 3});
        // Content and pids are the post's fields that bindData receives with the file path.
        TreeMap<String, Object> param = new TreeMap<>();
        param.put("content", "遛狗视频");
        param.put("pids", "p1");
        IUploadWindowOperation operation = UploadWindowFactory.getWindowOperation("video");

        // the backend has no answer for the publish, so it fails after the video was uploaded
        operation.bindData(video.getPath(), param);
        // No postV3 answer exists yet, so the publish fails after the upload; the wait ends on a
        // toast that mentions postV3.
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().contains("postV3");
        });
        // the next publish starts, and is answered with no data: it ends and tells the person home
        answer("circleV3/article.html?do=postV3", "\"\"");
        // Same operation, file and params as the failed run; a new upload and publish must still
        // start.
        operation.bindData(video.getPath(), param);
        waitFor(() -> {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            return shadowOf(app).getBroadcastIntents().stream()
                    .anyMatch(intent -> PersonHomeBroadcastReceiver.ACTION_PERSON_HOME_REFRESH.equals(intent.getAction()));
        });
        // A third run after the one answered with no data.
        operation.bindData(video.getPath(), param);
        // Counts every recorded request whose doValue is getVideoAuth; three means each of the
        // three bindData calls started its own upload.
        waitFor(() -> server.requests().stream().filter(request -> "getVideoAuth".equals(request.doValue)).count() == 3);
    }

    @Test
    public void topicSearchWithNoDataShowsAnEmptyList() throws Exception {
        // Empty JSON string as the topic list data.
        answer("circleV3/topic.html?do=list", "\"\"");
        PublishMainActivity activity = openPublishPage();

        // The topic button in the subsidiary bar opens the topic dialog and requests the list.
        activity.findViewById(R.id.subsidiary).findViewById(R.id.topic).performClick();
        waitFor(() -> lastRequest("circleV3/topic.html?do=list") != null);
        Dialog topics = ShadowDialog.getLatestDialog();
        RecyclerView list = topics.findViewById(R.id.dialog_choose_topic_list);
        // The adapter is only set once the answer is handled, so the count is read after this
        // wait.
        waitFor(() -> list.getAdapter() != null);
        assertEquals(0, list.getAdapter().getItemCount());

        // A keyword search answered with an empty array lists no topics either.
        answer("circleV3/topic.html?do=list", "[]");
        // The count is already 0, so it cannot show that the search finished; a new adapter
        // instance can, and this one is kept to compare.
        RecyclerView.Adapter<?> first = list.getAdapter();
        ((EditText) topics.findViewById(R.id.dialog_choose_topic_edit)).setText("猫");
        waitFor(() -> list.getAdapter() != first);
        assertEquals(0, list.getAdapter().getItemCount());
    }

    /** Opens the publish page and waits until it has asked for its form (?do=getPostItems280). */
    private PublishMainActivity openPublishPage() throws Exception {
        // Every section object is present but empty, and two article types are offered.
        answer("circleV3/article.html?do=getPostItems280", "{\"placeholder\":\"说点什么\",\"title\":\"发动态\","
                + "\"button_text\":\"发布\",\"article_types\":[\"album\",\"link\"],\"theme_image\":{},\"user\":{},"
                + "\"address_object\":{},\"privacy_object\":{},\"topic_and_at\":{},\"publish_button_img\":{}}");
        PublishMainActivity activity = open("circle_article_publish", null);
        // Returns once the form request has been recorded.
        waitFor(() -> lastRequest("circleV3/article.html?do=getPostItems280") != null);
        return activity;
    }
}
