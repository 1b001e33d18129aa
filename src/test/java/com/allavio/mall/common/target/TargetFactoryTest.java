package com.allavio.mall.common.target;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.allavio.mall.common.MallCommonTestCase;
import com.allavio.mall.common.android.activity.AddressListActivity;
import com.allavio.mall.common.util.target.EpetTargetBean;

import org.junit.Test;

/**
 * A target whose mode has no operation in TargetFactory opens the route of that name, with the
 * target's param as extras.
 */
public class TargetFactoryTest extends MallCommonTestCase {

    @Test
    public void anUnknownModeFallsBackToItsRoute() {
        new EpetTargetBean("{\"mode\":\"jmd_address_list\",\"param\":{\"type\":\"order\"}}").go(app);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(AddressListActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("order", started.getStringExtra("type"));
        assertEquals("jmd_address_list", started.getStringExtra("target_mode"));
    }
}
