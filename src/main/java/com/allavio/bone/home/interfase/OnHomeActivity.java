/*
 * Callback through which a user bean and a target are passed so the home screen's bottom button
 * can be bound.
 */
package com.allavio.bone.home.interfase;

import com.allavio.bone.home.bean.template.PHTemplateUserBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public interface OnHomeActivity {
    /**
     * 绑定底部按钮
     * @param userBean
     * @param bottomButtons
     */
    void bindBottomButton(PHTemplateUserBean userBean, EpetTargetBean bottomButtons);
}
