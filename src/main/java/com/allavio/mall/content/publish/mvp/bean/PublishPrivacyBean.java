/*
 * Extends LabelCheckBean with one extra sub-title string and nothing more.
 */
package com.allavio.mall.content.publish.mvp.bean;

import com.allavio.bone.publish.ui.bean.LabelCheckBean;

public class PublishPrivacyBean extends LabelCheckBean {
    private String subTitle;

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }
    public String getSubTitle() {
        return subTitle;
    }
}
