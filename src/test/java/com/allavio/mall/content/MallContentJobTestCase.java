package com.allavio.mall.content;

import android.view.View;

import com.allavio.mall.common.MallCommonTestCase;

import org.robolectric.annotation.Config;

/**
 * Runs mall.content screens in Robolectric against the backend stand-in, opened by their routes
 * as the app's navigation opens them.
 */
@Config(application = MallContentJobTestApplication.class)
public abstract class MallContentJobTestCase extends MallCommonTestCase {

    /**
     * Lays the view out on a phone-sized screen, so that lists create their rows.
     */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
