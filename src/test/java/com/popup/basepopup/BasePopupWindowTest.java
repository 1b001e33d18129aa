package com.popup.basepopup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** A popup written the way the app's 37 subclasses write theirs shows at its anchor and dismisses. */
@RunWith(RobolectricTestRunner.class)
public class BasePopupWindowTest {

    static class MenuPopup extends BasePopupWindow {
        MenuPopup(Context context) {
            super(context, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            setPopupGravity(GravityMode.RELATIVE_TO_ANCHOR, Gravity.BOTTOM);
            setBackPressEnable(true);
            setBackgroundColor(Color.TRANSPARENT);
        }

        @Override
        public View onCreateContentView() {
            TextView view = new TextView(getContext());
            view.setText("menu");
            return view;
        }
    }

    @Test
    public void showsBelowItsAnchorAndDismisses() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView anchor = new TextView(activity);
        activity.setContentView(anchor, new ViewGroup.LayoutParams(200, 100));
        ShadowLooper.idleMainLooper();
        MenuPopup popup = new MenuPopup(activity);
        final boolean[] dismissed = {false};
        popup.setOnDismissListener(new BasePopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                dismissed[0] = true;
            }
        });

        popup.showPopupWindow(anchor);
        ShadowLooper.idleMainLooper();
        assertTrue(popup.isShowing());
        assertTrue(popup.getContentView().isAttachedToWindow());
        int[] anchorOnScreen = new int[2];
        int[] contentOnScreen = new int[2];
        anchor.getLocationOnScreen(anchorOnScreen);
        popup.getContentView().getLocationOnScreen(contentOnScreen);
        assertEquals(anchorOnScreen[1] + anchor.getHeight(), contentOnScreen[1]);

        popup.dismiss();
        ShadowLooper.idleMainLooper();
        assertFalse(popup.isShowing());
        assertTrue(dismissed[0]);
    }
}
