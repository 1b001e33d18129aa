/*
 * Shows a Guide over a laid-out activity and checks where its component sits and how a tap ends
 * it. The test places a 100×50 target, builds the guide with GuideBuilder and a TextComponent
 * anchored at the bottom, and records show and dismiss through the visibility listener. It then
 * lays out the mask by hand, so the component's top can be compared with the target's position in
 * the window.
 */
package com.allavio.widget.mask;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * The onboarding mask: shown over the activity with its component beside the target; a tap on
 * the mask ends it, which is what moves the guide helpers on to their next step.
 */
@RunWith(RobolectricTestRunner.class)
public class GuideTest {

    @Test
    public void showsTheComponentBelowTheTargetAndATapDismissesIt() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View target = new View(activity);
        FrameLayout content = new FrameLayout(activity);
        content.addView(target, new FrameLayout.LayoutParams(100, 50));
        activity.setContentView(content);
        // Idling lays out the target so it has a position in the window before the guide reads it.
        shadowOf(Looper.getMainLooper()).idle();
        List<String> events = new ArrayList<>();

        Guide guide = new GuideBuilder()
                .setTargetView(target)
                .setAlpha(200)
                .setHighTargetPadding(10)
                .addComponent(new TextComponent())
                .setOnVisibilityChangedListener(new GuideBuilder.OnVisibilityChangedListener() {
                    @Override
                    public void onShown() {
                        events.add("shown");
                    }

                    @Override
                    public void onDismiss() {
                        events.add("dismissed");
                    }
                })
                .createGuide();
        // The mask is then found as the decor view's last child.
        guide.show(activity);

        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        View mask = decor.getChildAt(decor.getChildCount() - 1);
        // Measuring and laying out by hand at 1000×2000 gives the component a position to check.
        mask.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        mask.layout(0, 0, 1000, 2000);
        // The component's view is the mask's first child.
        View tip = ((ViewGroup) mask).getChildAt(0);
        int[] targetInWindow = new int[2];
        target.getLocationInWindow(targetInWindow);
        // Anchored at the bottom, the tip starts at the target's top in the window, plus its 50 px
        // height, plus the 10 px highlight padding.
        assertEquals(targetInWindow[1] + 50 + 10, tip.getTop());

        // The tap removes the mask from the decor view and fires onDismiss after onShown.
        mask.performClick();
        assertNull(mask.getParent());
        assertEquals("[shown, dismissed]", events.toString());
    }

    /**
     * A minimal component: a plain TextView below the target, centred, with no offsets.
     */
    private static class TextComponent implements Component {

        @Override
        public View getView(LayoutInflater inflater) {
            TextView textView = new TextView(inflater.getContext());
            textView.setText("tip");
            return textView;
        }

        @Override
        public int getXOffset() {
            return 0;
        }

        @Override
        public int getYOffset() {
            return 0;
        }

        @Override
        public int getAnchor() {
            return ANCHOR_BOTTOM;
        }

        @Override
        public int getFitPosition() {
            return FIT_CENTER;
        }
    }
}
