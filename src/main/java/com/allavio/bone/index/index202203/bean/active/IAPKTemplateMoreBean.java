/*
 * Trailing item of the PK article list, with view type 0, carrying only the target that the parent
 * read from more_target.
 */
package com.allavio.bone.index.index202203.bean.active;

import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class IAPKTemplateMoreBean extends BaseBean {

    private final EpetTargetBean target;

    public IAPKTemplateMoreBean(EpetTargetBean target) {
        super(0);
        this.target = target;
    }

    public EpetTargetBean getTarget() {
        return target;
    }
}
