package com.allavio.android.app.dialog.core.interfase;

import android.content.DialogInterface;
import android.view.View;

/**
 * 按钮的点击事件监听处理
 */
public interface OnButtonClickListener {


    /**
     * 按钮的点击事件监听
     * @param dialogInterface         对话框的事件回调接口
     * @param view                    对应的按钮View
     * @return                        返回true表示点击事件已经处理过，会自动的执行弹窗的关闭处理
     *                                等于false，表示当前的点击事件没有完成，需要在外部进行比对处理
     */
    boolean clickButton(DialogInterface dialogInterface, View view);

}
