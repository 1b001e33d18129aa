/*
 * Callback for a tapped label-with-arrow form row, given a type code, parameter name, the row's
 * form bean and a target bean.
 */
package com.allavio.bone.shop.widget.apply.form.listener;

import com.allavio.bone.shop.widget.apply.form.bean.BaseFormBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public interface IFormLabelArrowItemOnclickListener {

    /**
     * 点击接口回调
     */
    void onArrowItemClick(int type, String paramName, BaseFormBean itemBean, EpetTargetBean target);
}
