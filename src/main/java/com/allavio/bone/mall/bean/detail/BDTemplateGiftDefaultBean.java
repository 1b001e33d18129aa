/*
 * Holds only a jump target, set from outside through setTarget. The base constructor receives the
 * fixed value 8.
 */
package com.allavio.bone.mall.bean.detail;

import com.allavio.mall.common.util.target.EpetTargetBean;

/**
 * 骨头猎物详情， 有朋友赠送盲盒
 */
public class BDTemplateGiftDefaultBean extends BaseTemplateBean {

    private EpetTargetBean target;
    public BDTemplateGiftDefaultBean() {
        super(8);
    }

    public void setTarget(EpetTargetBean target) {
        this.target = target;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
