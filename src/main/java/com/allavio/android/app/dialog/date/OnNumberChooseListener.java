/*
 * Callback receiving a picker's view name, the chosen index and its item.
 */
package com.allavio.android.app.dialog.date;

/**
 * 类名：OnNumberChooseListener
 * 描述说明：关于NumberPicker选择数字的回调监听的接口
 */
public interface OnNumberChooseListener<T extends NumberItemBean> {

    void onChooseNumber(String name,int index, T bean);
}
