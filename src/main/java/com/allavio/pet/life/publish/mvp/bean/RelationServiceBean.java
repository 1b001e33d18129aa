/*
 * Carries the id and display name of a service linked to a post, both held as strings, with plain
 * getters and setters.
 */
package com.allavio.pet.life.publish.mvp.bean;

/**
 * 发布内容关联的服务
 */
public class RelationServiceBean {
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
