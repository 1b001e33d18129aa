/*
 * Contract for turning one JSON form entry into a form bean, as FormItemFactory does.
 */
package com.allavio.bone.shop.widget.apply.form;

import com.alibaba.fastjson.JSONObject;
import com.allavio.bone.shop.widget.apply.form.bean.BaseFormBean;

public interface IFormItemFactory {
    BaseFormBean createFormItem(JSONObject jsonObject);
}
