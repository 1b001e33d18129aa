/*
 * Callback contract asking an implementer to bind the bottom floating button from user data and a
 * feed target.
 */
package com.allavio.bone.home.interfase;

import com.allavio.bone.home.bean.template.PHTemplateUserBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public interface IHomeActivity {

    /**
     * 设置底部悬浮按钮
     *
     * @param user 用户数据
     */
    void bindBottomButton(PHTemplateUserBean user, EpetTargetBean feedTarget);

}
