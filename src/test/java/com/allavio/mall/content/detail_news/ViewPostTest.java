/*
 * Checks the post page through two routes. The first test opens route article_detail on canned
 * detail, comment, like and add answers, then drives the bottom bar: the heart first, then the
 * comment dialog. The other tests build CircleDetailActivity directly from intent extras and wait
 * for detailV3 answers to fill its pager. The request helper returns the first recorded call with
 * a given do value. It throws if there is none, so each test waits for the call before using it.
 */
package com.allavio.mall.content.detail_news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.allavio.mall.content.MallContentJobTestCase;
import com.allavio.mall.content.R;
import com.allavio.mall.content.comment.activity.CommentReplyActivity;
import com.allavio.mall.content.common.CircleBroadcastReceiver;
import com.allavio.mall.content.detail.CircleDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.HashMap;

/**
 * A post's page: route article_detail shows the post from circleV3/article.html?do=detail;
 * the bottom bar's heart posts ?do=like, its input posts a comment to circleV3/comment.html?do=add.
 */
public class ViewPostTest extends MallContentJobTestCase {

    @Test
    public void postPageShowsThePostAndPostsTheLikeAndTheComment() throws Exception {
        // One 1001 text cell for post 5, posted by member Mimi. The nickname showing in the
        // toolbar marks that the detail answer has been bound.
        answer("circleV3/article.html?do=detail", "{\"member\":{\"uid\":\"8\",\"nickname\":\"Mimi\"},\"comment_num\":\"3\",\"likes_num\":\"2\","
                + "\"lists\":[{\"type\":\"1001\",\"groupId\":\"g1\",\"aid\":\"5\",\"data\":{\"type\":\"text\",\"text\":\"Our cat naps in the sun\"}}]}");
        answer("circleV3/comment.html?do=commentList", "{\"comment_num\":3,\"list\":[]}");
        answer("circleV3/article.html?do=like", "{\"like_state\":true,\"likes_num\":3}");
        answer("circleV3/comment.html?do=add", "{}");
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", "5");
        CircleDetailNewsActivity activity = open("article_detail", params);

        TextView nickname = activity.findViewById(R.id.circle_detail_news_tool_bar_nickname);
        waitFor(() -> "Mimi".equals(nickname.getText().toString()));
        RecyclerView post = activity.findViewById(R.id.content_circle_detail_news_header);
        // Lays out the header list so that its first cell, the text post, exists as a child.
        layout(post);
        assertEquals("Our cat naps in the sun", ((TextView) post.getChildAt(0).findViewById(R.id.content_circle_template_1001_text_1)).getText().toString());

        activity.findViewById(R.id.content_include_bottom_input_like_layout).performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> "like".equals(r.doValue)));
        assertEquals("5", request("like").param("aid"));
        // The heart posts the post's aid with type "add".
        assertEquals("add", request("like").param("type"));

        activity.findViewById(R.id.content_include_bottom_input_edit_view).performClick();
        // Tapping the input opens a reply dialog, which is checked to be showing before it is
        // typed into.
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        ((EditText) dialog.findViewById(R.id.content_reply_input_edit_view)).setText("Lovely cat");
        dialog.findViewById(R.id.content_reply_input_send_view).performClick();
        waitFor(() -> server.requests().stream().anyMatch(r -> "add".equals(r.doValue)));
        assertEquals("Lovely cat", request("add").param("content"));
        // The comment goes to circleV3/comment.html?do=add, carrying the aid from the route
        // parameters.
        assertEquals("5", request("add").param("aid"));
    }

    /**
     * The swipe-through post page asked to open on its comments opens them at once, and takes a
     * comment sent there and closes cleanly when the post does not load.
     */
    @Test
    public void postPagerOpensTheCommentsAndClosesWhenThePostDoesNotLoad() throws Exception {
        // open_comment "1" asks the pager to start the comments screen immediately, so the
        // comments activity is already started by the time setup returns.
        Intent intent = new Intent(app, CircleDetailActivity.class).putExtra("aid", "5").putExtra("open_comment", "1");
        ActivityController<CircleDetailActivity> pager = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup();
        Intent comments = shadowOf(app).getNextStartedActivity();
        assertEquals(CommentReplyActivity.class.getName(), comments.getComponent().getClassName());
        assertEquals("5", comments.getStringExtra("aid"));

        // No detailV3 answer is registered in this test. The wait only ensures the detail request
        // has been sent before the reply broadcast arrives.
        waitFor(() -> server.requests().stream().anyMatch(r -> "detailV3".equals(r.doValue)));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        // Broadcasts a created reply for post 5 while the post has not loaded. The page has to
        // take this broadcast without a loaded post.
        CircleBroadcastReceiver.sendCreateReplySucceedReceiver(app, "5", JSON.parseObject("{\"comment_number\":\"1\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // Runs the pager through pause, stop and destroy, so the lifecycle must finish without an
        // exception.
        pager.pause().stop().destroy();
    }

    /**
     * The swipe-through post page opened at its second photo, with an earlier two-photo post
     * loaded in front of it, sends the bottom bar's comment tap to the post shown.
     */
    @Test
    public void postPagerOpenedAtALaterPhotoCommentsOnThePostShown() throws Exception {
        // Every detailV3 answer is this two-photo post; the earlier post (aid 4) gets it too.
        answer("circleV3/article.html?do=detailV3", "{\"type\":\"pic\",\"extend\":[{\"pic\":{}},{\"pic\":{}}],"
                + "\"like_info\":{\"num\":1},\"comment_info\":{\"num\":\"2\"},\"last_article\":{\"aid\":\"4\"}}");
        Intent intent = new Intent(app, CircleDetailActivity.class).putExtra("aid", "5").putExtra("position", "1");
        CircleDetailActivity pager = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        RecyclerView pages = pager.findViewById(R.id.content_circle_detail_pager);
        // Two photos of post 5, plus two photos of the earlier post 4 placed in front of them,
        // make 4 pages.
        waitFor(() -> pages.getAdapter().getItemCount() == 4);

        // position 1 is the second photo of post 5. With post 4's two pages in front, the page
        // shown is 2 + 1 = 3, and the comment tap must resolve to aid 5, not 4.
        pager.findViewById(R.id.content_circle_detail_comment_icon).performClick();
        assertEquals("5", shadowOf(app).getNextStartedActivity().getStringExtra("aid"));
    }

    /**
     * A long press on the swipe-through post page's photo offers to save it and leaves the page
     * open; only a plain tap on the photo closes the page.
     */
    @Test
    public void postPagerStaysOpenAfterALongPressOnThePhoto() throws Exception {
        // A single-photo post, so the pager holds exactly one page.
        answer("circleV3/article.html?do=detailV3", "{\"type\":\"pic\",\"extend\":[{\"pic\":{}}],"
                + "\"like_info\":{\"num\":1},\"comment_info\":{\"num\":\"2\"}}");
        Intent intent = new Intent(app, CircleDetailActivity.class).putExtra("aid", "5");
        CircleDetailActivity pager = Robolectric.buildActivity(CircleDetailActivity.class, intent).setup().get();
        RecyclerView pages = pager.findViewById(R.id.content_circle_detail_pager);
        waitFor(() -> pages.getAdapter().getItemCount() == 1);
        layout(pages);

        View photo = pages.getChildAt(0).findViewById(R.id.content_circle_detail_image);
        long down = SystemClock.uptimeMillis();
        photo.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // Advances the main looper past the long-press timeout, with a margin, so the long-click
        // fires before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 200));
        photo.dispatchTouchEvent(MotionEvent.obtain(down, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
        shadowOf(Looper.getMainLooper()).idle();
        // Lifting after a long press must not be treated as the tap that closes the page.
        assertFalse(pager.isFinishing());
    }

    private com.allavio.backend.BackendServer.Request request(String doValue) {
        // findFirst().get() throws NoSuchElementException when no request with that do value has
        // been recorded.
        return server.requests().stream().filter(r -> doValue.equals(r.doValue)).findFirst().get();
    }
}
