package com.allavio.mall.content;

import com.allavio.mall.common.MallCommonTestCase;

import org.robolectric.annotation.Config;

/**
 * Runs mall.content screens in Robolectric against the backend stand-in, opened by their routes
 * as the app's navigation opens them.
 */
@Config(application = MallContentJobTestApplication.class)
public abstract class MallContentJobTestCase extends MallCommonTestCase {
}
