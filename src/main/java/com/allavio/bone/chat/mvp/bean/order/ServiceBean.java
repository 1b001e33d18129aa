/*
 * Holds the service details shown in an order notification, filled from a JSON object by parse.
 * parse reads the service name, then builds three nested objects: an image, a target and a service
 * date. Each one is built by creating an empty bean and letting it parse its own sub-object. The
 * empty constructor leaves all fields null for use with the setters.
 */
package com.allavio.bone.chat.mvp.bean.order;

import com.alibaba.fastjson.JSONObject;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * @see 订单通知中的服务信息bean
 */
public class ServiceBean {
    private String serviceName;
    private ImageBean mainPhotoObject;
    private ServiceDateBean serviceDate;
    private EpetTargetBean target;

    public ServiceBean() {
    }

    public ServiceBean(JSONObject jsonObject) {
        this.parse(jsonObject);
    }

    public void parse(JSONObject jsonObject) {
        this.setServiceName(jsonObject.getString("service_name"));
        // The nested beans are parsed in this order (image, target, date). Each is assigned to its
        // field only after its own parse returns.
        ImageBean mainPhotoObject = new ImageBean();
        mainPhotoObject.parserJson4(jsonObject.getJSONObject("main_photo_object"));
        this.setMainPhotoObject(mainPhotoObject);
        EpetTargetBean target = new EpetTargetBean();
        target.parse(jsonObject.getJSONObject("target"));
        this.setTarget(target);
        ServiceDateBean serviceDateBean = new ServiceDateBean();
        serviceDateBean.parse(jsonObject.getJSONObject("service_date"));
        this.setServiceDate(serviceDateBean);
    }

    public void setMainPhotoObject(ImageBean mainPhotoObject) {
        this.mainPhotoObject = mainPhotoObject;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public void setServiceDate(ServiceDateBean serviceDate) {
        this.serviceDate = serviceDate;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public ImageBean getMainPhotoObject() {
        return mainPhotoObject;
    }

    public String getServiceName() {
        return serviceName;
    }

    public ServiceDateBean getServiceDate() {
        return serviceDate;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
