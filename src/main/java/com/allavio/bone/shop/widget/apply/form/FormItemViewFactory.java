/*
 * Builds an empty form row view for a numeric row code, which the caller then fills through
 * IFormItem.setFromItemValue. Codes 101 and 103 to 105 match the bean factory's types. Code 102
 * gives the editable label row and 1020 gives the arrow row.
 */
package com.allavio.bone.shop.widget.apply.form;

import android.content.Context;

import com.allavio.bone.shop.widget.apply.form.view.FormItemAgreementView;
import com.allavio.bone.shop.widget.apply.form.view.FormItemLabel2ColumnImageView;
import com.allavio.bone.shop.widget.apply.form.view.FormItemLabel4ColumnImageView;
import com.allavio.bone.shop.widget.apply.form.view.FormItemLabelEditView;
import com.allavio.bone.shop.widget.apply.form.view.FormItemLabelTextArrowView;
import com.allavio.bone.shop.widget.apply.form.view.FormItemSingleImageView;

public class FormItemViewFactory implements IFormItemViewFactory {
    /**
     * 创建表单条目对象
     * @param context 上下文
     * @param type 表单条目类型
     * @return 不同类型的表单条目对象
     */
    @Override
    public IFormItem createFormItemView(Context context, int type) {
        // Stays null for any code not listed below, so callers must check before adding the view.
        IFormItem formItem = null;
        if(101 == type){
            formItem = new FormItemSingleImageView(context);
        }else if(102 == type){
            formItem = new FormItemLabelEditView(context);
        }else if(1020 == type){
            formItem = new FormItemLabelTextArrowView(context);
        }else if(103 == type){
            formItem = new FormItemLabel2ColumnImageView(context);
        }else if(104 == type){
            formItem = new FormItemLabel4ColumnImageView(context);
        }else if(105 == type){
            formItem = new FormItemAgreementView(context);
        }
        return formItem;
    }
}
