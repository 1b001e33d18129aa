/*
 * Click listener that opens the circle map page at the coordinate and address fixed at
 * construction. Clicks do nothing unless both longitude and latitude are non-empty.
 */
package com.allavio.mall.content.circle.event;

import android.text.TextUtils;
import android.view.View;

import com.allavio.mall.common.util.router.EpetRouter;

/**
 * 地址 点击事件
 */
public class CircleClickAddressListener implements View.OnClickListener {
    private final String lng;
    private final String lat;
    private final String address;

    public CircleClickAddressListener(String lng, String lat, String address) {
        this.lng = lng;
        this.lat = lat;
        this.address = address;
    }

    @Override
    public void onClick(View v) {
        if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat)) {
            return;
        }
        // The router takes latitude before longitude, the reverse of the constructor's parameter
        // order.
        EpetRouter.goCircleMap(v.getContext(), lat, lng, address);
    }
}
