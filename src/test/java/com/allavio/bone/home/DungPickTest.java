package com.allavio.bone.home;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;

import com.allavio.backend.BackendServer;

import org.junit.Test;

import java.time.Duration;
import java.util.HashMap;

/**
 * Job 16, the dung bucket in one's own home: a tap on a dung beside the trash can picks it up
 * through activity/dung/main.html?do=dungPick.
 */
public class DungPickTest extends HomeJobTestCase {

    @Test
    public void tappingADungInOnesOwnHomePicksIt() throws Exception {
        signIn("1");
        answer("circleV3/user.html?do=top320", "{\"user\":{\"uid\":\"1\",\"nickname\":\"我\",\"is_self\":true,\"mypets\":[]},"
                + "\"decoration_props\":{\"index_trash\":{\"uid\":\"1\",\"dung\":{\"middle\":{\"dung_id\":\"d7\",\"name\":\"金便便\",\"icon\":\"https://static.example/dung.png\"}}}}}");
        answer("circleV3/user.html?do=list", "{\"list\":[]}");
        answer("activity/dung/main.html?do=dungPick", "{\"dung\":{}}");
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", "1");
        Activity activity = open("personal_homepage", params);
        View dung = activity.findViewById(R.id.personal_home_head_trash_view_shit_center);
        waitFor(() -> dung.getVisibility() == View.VISIBLE && dung.isShown());

        dung.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        waitFor(() -> server.requests().stream().anyMatch(r -> "activity/dung/main.html?do=dungPick".equals(r.key())));
        BackendServer.Request pick = server.requests().stream().filter(r -> "activity/dung/main.html?do=dungPick".equals(r.key())).findFirst().get();
        assertEquals("d7", pick.param("id"));
    }
}
