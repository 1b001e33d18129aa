/*
 * Contract met by every form row view: it is filled from a bean and can return that bean, takes a
 * divider, accepts click listeners for arrow rows and images, and registers with an Observerable.
 */
package com.allavio.bone.shop.widget.apply.form;

import com.allavio.bone.shop.apply.dataevent.Observerable;
import com.allavio.bone.shop.widget.apply.form.bean.BaseFormBean;
import com.allavio.bone.shop.widget.apply.form.bean.DividerValueBean;
import com.allavio.bone.shop.widget.apply.form.listener.IFormImageItemOnclickListener;
import com.allavio.bone.shop.widget.apply.form.listener.IFormLabelArrowItemOnclickListener;

/**
 * B ties each view to the bean subclass it renders, so getFormItemBean returns that same type.
 */
public interface IFormItem<B extends BaseFormBean> {
    /**
     * 通过设置此值，自动创建表单条目界面对象
     * @param b 表单条目对象
     */
    void setFromItemValue(B b);

    /**
     * 设置相关标签
     * @param divider 分割线值对象
     */
    void setDivider(DividerValueBean divider);
    //得到当前的值对象
    B getFormItemBean();

    void setLabelArrowItemOnclick(IFormLabelArrowItemOnclickListener listener);

    void setOnImageOnclickListener(IFormImageItemOnclickListener listener);

    void registerObserver(Observerable observerable);
}
