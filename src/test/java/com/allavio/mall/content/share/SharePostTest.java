/*
 * Opens the share route and checks that a ShareCircle request for the given post is made, that
 * ShareActivity is started with the share object's title and url, and that the screen then
 * finishes. Without an aid, the screen is expected to finish at once. The first test waits for the
 * request and then for the started intent before reading either.
 */
package com.allavio.mall.content.share;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.allavio.mall.common.android.activity.ShareActivity;
import com.allavio.mall.content.MallContentJobTestCase;

import org.junit.Test;

import java.time.Duration;
import java.util.HashMap;

/**
 * Share a post: route circle_share fetches the post's share object from
 * member/share.html?do=ShareCircle and opens the share page with it, then closes.
 */
public class SharePostTest extends MallContentJobTestCase {

    @Test
    public void circleShareOpensTheSharePageWithThePostsShareObject() throws Exception {
        answer("member/share.html?do=ShareCircle", "{\"nickname\":\"Mimi\",\"share_object\":{\"share_type\":\"wx\",\"title\":\"Mimi's cat\","
                + "\"content\":\"A sunny nap\",\"url\":\"https://m.example/a/5\",\"image\":\"https://img.example/5.png\"}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("aid", "5");
        ShareCircle2MiniProgramActivity activity = open("circle_share", params);

        waitFor(() -> server.requests().stream().anyMatch(r -> "ShareCircle".equals(r.doValue)));
        // The aid route param is sent as the request's aid.
        assertEquals("5", server.requests().get(0).param("aid"));
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, unlike peek.
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShareActivity.class.getName(), share.getComponent().getClassName());
        assertEquals("Mimi's cat", share.getStringExtra("title"));
        assertEquals("https://m.example/a/5", share.getStringExtra("url"));
        // Advances the main looper by 200 ms so that a delayed finish has run before the check.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void withoutAPostTheShareScreenCloses() throws Exception {
        ShareCircle2MiniProgramActivity activity = open("circle_share", null);

        // Checked straight after open, with no waiting, so the close happens while the activity is
        // starting.
        assertTrue(activity.isFinishing());
    }
}
