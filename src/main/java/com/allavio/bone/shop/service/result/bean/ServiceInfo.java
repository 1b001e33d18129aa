package com.allavio.bone.shop.service.result.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;

/**
 * The booked service shown on the service result page: main photo, name and description.
 */
public class ServiceInfo {
    private ImageBean mainPhoto;
    private String serviceName;
    private String description;

    /**
     * A null object leaves every field null.
     */
    public ServiceInfo(JSONObject object) {
        if (object == null) {
            return;
        }
        JSONObject photo = object.getJSONObject("main_photo");
        if (photo != null) {
            mainPhoto = new ImageBean().parserJson4(photo);
        }
        serviceName = object.getString("service_name");
        description = object.getString("description");
    }

    public ImageBean getMainPhoto() {
        return mainPhoto;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getDescription() {
        return description;
    }
}
