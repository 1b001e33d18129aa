/*
 * Opens the map location screen for a location form item and preloads it with that item's current
 * LocationBean under the "address" extra.
 */
package com.allavio.mall.content.publish.operation.click;

import android.app.Activity;
import android.content.Intent;

import com.allavio.mall.common.android.activity.MapLocationActivity;
import com.allavio.mall.common.util.service.impl.address.LocationBean;
import com.allavio.mall.content.publish.widget.bean.PublishItemRightArrowLocationBean;

/**
 * ================================================
 * 位置信息的操作
 * ================================================
 */
public class AddressClickOperation implements IPublishItemClickOperation {
    @Override
    public void apply(Activity activity, Object object) {

        // Any other kind of object is ignored, so a mismatched binding does nothing instead of
        // failing.
        if(!(object instanceof PublishItemRightArrowLocationBean)){
            return;
        }
        LocationBean locationBean = ((PublishItemRightArrowLocationBean) object).getLocationBean();
        Intent intent = new Intent(activity, MapLocationActivity.class);
        intent.putExtra("address", locationBean);
        // Request code 0 is also used by PrivacyClickOperation, so the code alone does not tell
        // which screen returned.
        activity.startActivityForResult(intent, 0);
    }
}
