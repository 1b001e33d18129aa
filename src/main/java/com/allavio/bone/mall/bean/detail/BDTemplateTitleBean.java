/*
 * Holds the title entry of the detail page: a title, an optional subtitle and a jump target, all
 * tagged with TEMPLATE_TITLE.
 */
package com.allavio.bone.mall.bean.detail;

import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 类名：BDTemplateTitleBean
 * 包名：com.allavio.bone.mall.bean.detail
 * 功能:详情页模板-标题部分
 */
public class BDTemplateTitleBean extends BaseTemplateBean {
    private String title;
    private String subTitle;
    private EpetTargetBean target;

    /**
     * Fields stay null until their setters run, so callers must check the subtitle and target
     * before use.
     */
    public BDTemplateTitleBean() {
        super(TEMPLATE_TITLE);
    }

    public BDTemplateTitleBean(String title) {
        super(TEMPLATE_TITLE);
        this.title = title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setSubTitle(String subTitle) {
        this.subTitle = subTitle;
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public String getTitle() {
        return title;
    }

    public String getSubTitle() {
        return subTitle;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
