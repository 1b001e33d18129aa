/*
 * A map view that changes only the two zoom coefficients BaseMapView asks for; everything else
 * comes from the base class.
 */
package com.allavio.bone.shop.widget.map;

import android.content.Context;
import android.util.AttributeSet;

import com.allavio.mall.common.widget.map.BaseMapView;

public class ShopMapView extends BaseMapView {
    public ShopMapView(Context context) {
        super(context);
    }

    public ShopMapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShopMapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected float defaultMaxZoomCoefficient() {
        // The maximum zoom coefficient is 25, above the default of 15 returned below.
        return 25f;
    }

    @Override
    public float defaultZoomCoefficient() {
        return 15;
    }
}
