/*
 * Buttons are found by their label: button resolves a string resource, and find walks the window's
 * decor view depth-first, returning the first Button with that text or null. Pages opened by a
 * button are picked up with startNext rather than by route. The complaint page must finish after a
 * posted complaint and stay open on empty input.
 */
package com.allavio.mall.personal.app.activity.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.allavio.mall.personal.PersonalJobTestCase;
import com.allavio.mall.personal.R;
import com.allavio.widget.NewBadgeView;

import org.junit.Test;

/**
 * The about page (route about) shows the version and an update's badge, and leads to
 * who-we-are and to complaints, whose text is posted.
 */
public class AboutTest extends PersonalJobTestCase {

    @Test
    public void aboutWhoWeAreAndComplaint() throws Exception {
        answer("version/main.html?do=indexV2", "{\"has_update\":true}");
        answer("member/suggest.html", "{}");
        Activity about = open("about", null);
        assertEquals("3.4.7", ((TextView) about.findViewById(R.id.personal_setting_about_version)).getText().toString());
        NewBadgeView badge = about.findViewById(R.id.update_badge);
        // has_update true is expected to become a badge number of 1; this is polled because the
        // version reply arrives after the page opens.
        waitFor(() -> badge.getNumberText() == 1);

        button(about, R.string.personal_about_who_are_we).performClick();
        // The activity from startNext is compared by exact class, so a subclass would fail.
        assertEquals(WhoAreWeActivity.class, startNext().getClass());
        button(about, R.string.personal_about_debunk).performClick();
        Activity complaint = startNext();
        EditText content = complaint.findViewById(R.id.personal_et_content);
        content.setText("骨头太少");
        button(complaint, R.string.personal_confirm).performClick();
        // The wait ends once any recorded request has the suggest key; the first such request is
        // then read for its content.
        waitFor(() -> server.requests().stream().anyMatch(r -> "member/suggest.html".equals(r.key())));
        assertEquals("骨头太少", server.requests().stream().filter(r -> "member/suggest.html".equals(r.key())).findFirst().get().param("content"));
        // The input is expected to be cleared before the page closes, so this wait comes before
        // the finish check.
        waitFor(() -> content.length() == 0);
        // A real one-second sleep comes before the finish check, so the page is expected to close
        // only after this delay.
        SystemClock.sleep(1000);
        waitFor(complaint::isFinishing);
    }

    @Test
    public void anEmptyComplaintIsNotSent() throws Exception {
        Activity complaint = open("suggest", null);
        button(complaint, R.string.personal_confirm).performClick();
        // No reply is registered in this test, so the empty check must happen on the page before
        // any request; lastToast reads the custom toast view.
        waitFor(() -> "输入不能为空！".equals(lastToast()));
        assertTrue(server.requests().isEmpty());
        assertFalse(complaint.isFinishing());
    }

    private static Button button(Activity page, int text) {
        return find(page.getWindow().getDecorView(), page.getString(text));
    }

    private static Button find(View view, String text) {
        // contentEquals compares the String with the CharSequence from getText, which need not be
        // a String.
        if (view instanceof Button && text.contentEquals(((Button) view).getText())) {
            return (Button) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                Button found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
