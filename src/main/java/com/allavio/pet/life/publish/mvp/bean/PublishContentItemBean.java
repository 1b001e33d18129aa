/*
 * Bundles the location, privacy option and related service chosen for a post into one holder; each
 * field starts null and is set only through its setter.
 */
package com.allavio.pet.life.publish.mvp.bean;

import com.allavio.mall.common.util.service.impl.address.LocationBean;

/**
 * @title 包含所选的位置、隐私设置、关联服务，公共类
 */
public class PublishContentItemBean {

    /**
     * LocationBean comes from the shared address service package; the other two are beans of this
     * publish package.
     */
    private LocationBean locationBean;
    private PrivacyBean privacyBean;
    private RelationServiceBean serviceBean;

    public PublishContentItemBean() {
    }

    public LocationBean getLocationBean() {
        return locationBean;
    }

    public void setLocationBean(LocationBean locationBean) {
        this.locationBean = locationBean;
    }

    public PrivacyBean getPrivacyBean() {
        return privacyBean;
    }

    public void setPrivacyBean(PrivacyBean privacyBean) {
        this.privacyBean = privacyBean;
    }

    public RelationServiceBean getServiceBean() {
        return serviceBean;
    }

    public void setServiceBean(RelationServiceBean serviceBean) {
        this.serviceBean = serviceBean;
    }
}
