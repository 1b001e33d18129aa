package com.allavio.mall.common.android.bean;

import java.io.Serializable;

/**
 * The service linked to a post: its id and name, returned by the relation screen as the "serviceData" extra.
 */
public class PublishServiceBean implements Serializable {
    private String serviceId;
    private String serviceName;

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }
}
