package com.allavio.mall.common.linkedme;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.allavio.backend.BackendServer;
import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.android.activity.AddressListActivity;
import com.allavio.mall.common.util.LinkedmeUtils;
import com.microquation.linkedme.android.util.LinkProperties;

import org.junit.Test;
import org.robolectric.Robolectric;

/**
 * Job 82, deep links: a LinkedME link opens MiddleActivity; its JSON params are reported to
 * member/login.html?do=SetInviteUid, and for a signed-out user the link's target is kept until
 * sign-in, when it opens its page.
 */
public class DeepLinkTest extends MallCommonTestCase {

    @Test
    public void aDeepLinkReportsTheInviterAndOpensItsTargetAfterSignIn() throws Exception {
        answer("member/login.html?do=SetInviteUid", "{}");
        LinkProperties link = new LinkProperties();
        link.getControlParams().put("mode", "jmd_address_list");
        link.getControlParams().put("param", "{\"invite_uid\":\"u7\"}");
        Intent intent = new Intent(app, MiddleActivity.class).putExtra("lmLinkProperties", link);

        MiddleActivity middle = Robolectric.buildActivity(MiddleActivity.class, intent).setup().get();
        assertTrue(middle.isFinishing());
        assertNull(shadowOf(app).getNextStartedActivity());
        waitFor(() -> !server.requests().isEmpty());
        BackendServer.Request report = server.requests().get(0);
        assertEquals("SetInviteUid", report.doValue);
        assertEquals("u7", report.form.get("invite_uid"));

        LinkedmeUtils.jump(app);
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("u7", opened.getStringExtra("invite_uid"));
    }
}
