/*
 * Exercises the message dialog builder and the dialog manager under Robolectric. One test builds a
 * two-button dialog, checks the title, message and button text, then clicks the positive button.
 * It checks that the listener ran and that the dialog closed only after its fade-out. The other
 * test shows two plain dialogs and closes both through dismissAll.
 */
package com.allavio.android.app.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.Gravity;
import android.view.animation.Animation;
import android.widget.TextView;

import com.allavio.android.app.dialog.builder.ActionBuilder;
import com.allavio.android.app.dialog.builder.HeadBuilder;
import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.helper.AnimHelper;
import com.allavio.android.app.dialog.helper.DialogManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The alert a server operation opens (OperationAlert425): title, message and two buttons; a
 * button's listener runs and, when it returns true, the dialog closes.
 */
@RunWith(RobolectricTestRunner.class)
public class MessageDialogBuilderTest {

    @Test
    public void buttonRunsItsListenerAndClosesTheDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        List<String> clicked = new ArrayList<>();
        // The exit animation is kept in a variable so the test can later check that it finished
        // before the dialog closed.
        Animation fadeOut = AnimHelper.getAnimationAlpha(false);
        MessageDialogBuilder builder = MessageDialogBuilder.newInstance()
                .setTitleBuilder(new HeadBuilder().setTitle("提示"))
                .setGravity(Gravity.CENTER)
                .setFullScreenWidth(false)
                .setMessage("确定删除吗？")
                .setSubMessage("")
                .setAnimation(AnimHelper.getAnimationAlpha(true), fadeOut);
        // Each listener returns the result of List.add, which is true for an ArrayList, so a click
        // also asks the dialog to close.
        builder.setDialogMode(2).setButtonBuilder(new ActionBuilder()
                .setNegativeName("取消")
                .setNegativeButtonListener((dialog, view) -> clicked.add("negative"))
                .setPositiveName("删除")
                .setPositiveButtonListener((dialog, view) -> clicked.add("positive")));
        Dialog dialog = builder.onCreate(activity);
        dialog.show();
        // Idling the main looper lets show finish its posted work before any views are read.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("提示", ((TextView) dialog.findViewById(R.id.dialog_title_view)).getText().toString());
        assertEquals("确定删除吗？", ((TextView) dialog.findViewById(R.id.dialog_message_content)).getText().toString());
        TextView positive = dialog.findViewById(R.id.dialog_button_2_positive);
        assertEquals("删除", positive.getText().toString());
        positive.performClick();
        // The fade-out plays first; the dialog closes when it ends.
        assertTrue(dialog.isShowing());
        // Running the looper lets the fade-out reach its end and the dismissal follow it.
        shadowOf(Looper.getMainLooper()).idle();

        // Only the positive listener ran; the negative one recorded nothing.
        assertEquals(List.of("positive"), clicked);
        assertTrue(fadeOut.hasEnded());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void dismissAllClosesEveryOpenDialog() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        Dialog first = new Dialog(activity);
        Dialog second = new Dialog(activity);
        first.show();
        second.show();
        shadowOf(Looper.getMainLooper()).idle();

        // The test expects a newly made manager to close dialogs that were shown earlier through
        // plain show calls.
        DialogManager.newInstance().dismissAll();
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(first.isShowing());
        assertFalse(second.isShowing());
    }
}
