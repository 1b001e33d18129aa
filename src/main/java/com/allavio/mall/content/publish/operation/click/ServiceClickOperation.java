/*
 * Opens the routed related-service page for a form item and passes the item's linked service id
 * when it has one.
 */
package com.allavio.mall.content.publish.operation.click;

import android.app.Activity;
import android.text.TextUtils;

import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.content.publish.widget.bean.PublishItemRightArrowBean;

import java.util.HashMap;

/**
 * ================================================
 * 服务的点击操作
 * ================================================
 */
public class ServiceClickOperation implements IPublishItemClickOperation {
    @Override
    public void apply(Activity activity, Object object) {
        if(!(object instanceof PublishItemRightArrowBean)){
            return;
        }
        PublishItemRightArrowBean publishItemRightArrowBean = (PublishItemRightArrowBean) object;
        HashMap<String , String> params = new HashMap<>();
        String paramValue = publishItemRightArrowBean.getParamValue();
        // An empty value adds no "service_id" key at all, so the page gets no preselected service
        // rather than an empty id.
        if(!TextUtils.isEmpty(paramValue)){
            params.put("service_id" , paramValue);
        }
        // The router gets the same 0 argument that PicDateClickOperation passes for its page.
        EpetRouter.goPage(activity , "relation_service" , 0 , params);
    }
}
