/*
 * Runs target beans against a page opened by route jmd_crash_log and against the application
 * context alone. Toast, text_copy and back run in one sequence on the same page, with back last
 * because it finishes that page; circle_list given only the application must start EmptyActivity.
 */
package com.allavio.mall.common.target;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.activity.EmptyActivity;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

/**
 * The target actions the server sends: a toast shows its text, text_copy puts the text on
 * the clipboard, back closes the page on top.
 */
public class TargetActionsTest extends MallCommonTestCase {

    @Test
    public void toastCopyAndBackDoWhatTheTargetSays() throws Exception {
        Activity page = open("jmd_crash_log", null);

        new EpetTargetBean("{\"mode\":\"toast\",\"param\":\"Saved!\"}").go(page);
        // The toast is posted to the main looper, so it is idled before the toast view is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextView toast = ShadowToast.getLatestToast().getView().findViewById(R.id.common_toast_content_view);
        assertEquals("Saved!", toast.getText().toString());

        new EpetTargetBean("{\"mode\":\"text_copy\",\"param\":{\"text\":\"INVITE-42\"}}").go(page);
        ClipboardManager clipboard = (ClipboardManager) app.getSystemService(Context.CLIPBOARD_SERVICE);
        // text_copy takes its text from an object param, whereas toast takes a bare string param.
        assertEquals("INVITE-42", clipboard.getPrimaryClip().getItemAt(0).getText().toString());

        new EpetTargetBean("{\"mode\":\"back\",\"param\":{}}").go(page);
        // The page the two earlier targets used is now finishing.
        assertTrue(page.isFinishing());
    }

    @Test
    public void aCircleListTargetWithNoPageOpenStartsTheAppInsteadOfCrashing() {
        // Passing the application instead of an activity leaves no page for the target to act on.
        new EpetTargetBean("{\"mode\":\"circle_list\",\"param\":{}}").go(app);
        Intent started = shadowOf(app).getNextStartedActivity();
        // EmptyActivity is started in place of the circle list.
        assertEquals(EmptyActivity.class.getName(), started.getComponent().getClassName());
    }
}
