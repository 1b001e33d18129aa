package com.allavio.pet.life;

import com.allavio.mall.common.MallCommonTestCase;

import org.robolectric.annotation.Config;

/**
 * Runs pet.life screens in Robolectric against the backend stand-in, opened by their routes as
 * the app's navigation opens them.
 */
@Config(application = PetLifeJobTestApplication.class)
public abstract class PetLifeJobTestCase extends MallCommonTestCase {
}
