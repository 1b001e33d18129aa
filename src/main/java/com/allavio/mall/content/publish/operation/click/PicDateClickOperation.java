/*
 * Opens the routed time picker page for a photo-date form item and passes the item's current value
 * as the "date" parameter.
 */
package com.allavio.mall.content.publish.operation.click;

import android.app.Activity;

import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.content.publish.widget.bean.PublishItemRightArrowBean;

import java.util.HashMap;

/**
 * ================================================
 * 照片日期
 * ================================================
 */
public class PicDateClickOperation implements IPublishItemClickOperation {
    @Override
    public void apply(Activity activity, Object object) {
        // Only right-arrow item beans carry a param value; any other object is ignored.
        if(!(object instanceof PublishItemRightArrowBean)){
            return;
        }
        PublishItemRightArrowBean rightArrowBean = (PublishItemRightArrowBean) object;

        HashMap<String , String> params = new HashMap<>();
        params.put("date" , rightArrowBean.getParamValue());
        // The "date" key is put into the map even when the value is empty or null.
        EpetRouter.goPage(activity , "circle_publish_select_time" , 0 , params);
    }
}
