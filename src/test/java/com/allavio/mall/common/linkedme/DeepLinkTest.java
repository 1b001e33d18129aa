/*
 * Follows two ways into the app by link. The first builds MiddleActivity while signed out, with
 * LinkedME LinkProperties as the lmLinkProperties extra: it finishes at once, starts nothing,
 * reports invite_uid in a form body, and the kept target opens only after launchSignedIn. The
 * second signs in first, resolves an epetbones URI to WelcomeActivity, runs the launch path and
 * expects MainActivity, then the target, then the invite report. inviteReport scans recorded
 * requests for the SetInviteUid key.
 */
package com.allavio.mall.common.linkedme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Looper;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.android.activity.AddressListActivity;
import com.allavio.mall.common.util.service.impl.account.AccountServiceImpl;
import com.allavio.sheguo.bone.AppShellTestCase;
import com.allavio.sheguo.bone.app.MainActivity;
import com.allavio.sheguo.bone.app.WelcomeActivity;
import com.microquation.linkedme.android.util.LinkProperties;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

/**
 * Deep links: a LinkedME link opens MiddleActivity; its JSON params are reported to
 * member/login.html?do=SetInviteUid, and for a signed-out user the link's target is kept until
 * sign-in, when the main page opens it. A link that opens the app (epetbones://) is read by the
 * launcher and its target opens after the launch path.
 */
public class DeepLinkTest extends AppShellTestCase {

    @Test
    public void aDeepLinkReportsTheInviterAndOpensItsTargetAfterSignIn() throws Exception {
        // An empty answer lets the invite report finish; only the request's fields are checked.
        answer("member/login.html?do=SetInviteUid", "{}");
        LinkProperties link = new LinkProperties();
        link.getControlParams().put("mode", "jmd_address_list");
        // The param is a JSON string whose invite_uid ends up both in the report and as an extra
        // on the opened page.
        link.getControlParams().put("param", "{\"invite_uid\":\"u7\"}");
        Intent intent = new Intent(app, MiddleActivity.class).putExtra("lmLinkProperties", link);

        MiddleActivity middle = Robolectric.buildActivity(MiddleActivity.class, intent).setup().get();
        assertTrue(middle.isFinishing());
        // Nothing opens while signed out; the target is held for sign-in.
        assertNull(shadowOf(app).getNextStartedActivity());
        waitFor(() -> inviteReport() != null);
        assertEquals("u7", inviteReport().form.get("invite_uid"));

        // After launchSignedIn, the held target is the next intent started.
        launchSignedIn();
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("u7", opened.getStringExtra("invite_uid"));
    }

    @Test
    public void aLaunchLinkOpensItsTargetAfterTheLaunchPath() throws Exception {
        answer("member/login.html?do=SetInviteUid", "{}");
        // Set before the link arrives, so the launcher sees a signed-in account with the island
        // flag already set.
        AccountServiceImpl.getInstance().setShowedIsland(true);
        signIn("5");
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("epetbones://app?target="
                + Uri.encode("{\"mode\":\"jmd_address_list\",\"param\":{\"invite_uid\":\"u8\"}}")))
                .addCategory(Intent.CATEGORY_BROWSABLE);
        ResolveInfo taker = app.getPackageManager().resolveActivity(link, 0);
        // The manifest must route this browsable epetbones link to WelcomeActivity, or the rest of
        // the test exercises the wrong entry.
        assertEquals(WelcomeActivity.class.getName(), taker.activityInfo.name);

        Robolectric.buildActivity(WelcomeActivity.class, link.setClassName(app, taker.activityInfo.name)).setup();
        // Advances the main looper's clock by 200 ms so launch steps posted with a delay can run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertTrue(startNext() instanceof MainActivity);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("u8", opened.getStringExtra("invite_uid"));
        waitFor(() -> inviteReport() != null);
        // The signed-in report is read through param(), while the signed-out test reads
        // form.get().
        assertEquals("u8", inviteReport().param("invite_uid"));
    }

    private BackendServer.Request inviteReport() {
        for (BackendServer.Request request : server.requests()) {
            // Compared with the same key the answer was registered under; the first match is
            // returned, and null means no report yet.
            if ("member/login.html?do=SetInviteUid".equals(request.key())) {
                return request;
            }
        }
        return null;
    }
}
