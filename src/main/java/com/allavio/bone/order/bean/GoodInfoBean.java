package com.allavio.bone.order.bean;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * The good (service) of an order as lists, detail, refunds and evaluation show it: photo, name,
 * description, an optional service date and the target it opens.
 */
public class GoodInfoBean {
    private ImageBean mainPhoto;
    private String serviceName;
    private String description;
    private GoodInfoDateBean serviceDate;
    private EpetTargetBean target;

    public GoodInfoBean() {
    }

    public GoodInfoBean(JSONObject data) {
        parse(data);
    }

    /**
     * A null object leaves every field null.
     */
    public void parse(JSONObject data) {
        if (data == null) {
            return;
        }
        mainPhoto = new ImageBean().parserJson4(data.getJSONObject("main_photo"));
        serviceName = data.getString("service_name");
        description = data.getString("description");
        JSONObject date = data.getJSONObject("service_date");
        serviceDate = date == null || date.isEmpty() ? null : new GoodInfoDateBean(date);
        JSONObject targetObject = data.getJSONObject("target");
        target = targetObject == null || targetObject.isEmpty() ? null : new EpetTargetBean(targetObject);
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

    public GoodInfoDateBean getServiceDate() {
        return serviceDate;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
