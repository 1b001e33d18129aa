package com.allavio.mall.content.publish.mvp.bean;

/**
 * A LabelCheckBean with an extra subtitle. Here it is filled only through its setter.
 */
public class PublishPrivacyBean extends LabelCheckBean {
    private String subTitle;

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
    public String getSubTitle() {
        return subTitle;
    }
}
