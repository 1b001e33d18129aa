package com.allavio.bone.index;

import android.view.View;

import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.start.StartApplication;

import org.robolectric.annotation.Config;

/**
 * Runs the island, circle index, leaderboard and activity screens in Robolectric against the backend stand-in, with the route
 * tables MyApplication registers.
 */
@Config(application = StartApplication.class)
public abstract class IndexJobTestCase extends MallCommonTestCase {

    /**
     * Lays the view out on a phone-sized screen, so that lists create their rows.
     */
    protected static void layout(View view) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        view.layout(0, 0, 1080, 1920);
    }
}
