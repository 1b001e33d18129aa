/*
 * Contract for building a form row view from a numeric row code, as FormItemViewFactory does.
 */
package com.allavio.bone.shop.widget.apply.form;

import android.content.Context;

public interface IFormItemViewFactory {
    IFormItem createFormItemView(Context context, int type);
}
