package com.allavio.activity;

import com.allavio.mall.common.MallCommonTestCase;

import org.robolectric.annotation.Config;

/**
 * Runs the dung-barrel screens in Robolectric against the backend stand-in, opened by their routes
 * as the app's navigation opens them.
 */
@Config(application = ActivityJobTestApplication.class)
public abstract class ActivityJobTestCase extends MallCommonTestCase {
}
