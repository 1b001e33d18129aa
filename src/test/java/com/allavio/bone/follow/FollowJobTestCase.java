package com.allavio.bone.follow;

import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.start.StartApplication;

import org.robolectric.annotation.Config;

/**
 * Runs the follow and invite screens in Robolectric against the backend stand-in, with the route
 * tables MyApplication registers.
 */
@Config(application = StartApplication.class)
public abstract class FollowJobTestCase extends MallCommonTestCase {
}
