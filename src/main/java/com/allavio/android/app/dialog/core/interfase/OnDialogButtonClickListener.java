package com.allavio.android.app.dialog.core.interfase;

import android.view.View;

/**
 * 信息弹窗的按钮点击事件处理，带了DialogBuilderInterface，通过这个接口可以直接得到对应的对话框信息
 */
public interface OnDialogButtonClickListener {

    /**
     * 按钮的点击信息
     * @param dialogBuilderInterface         对话框的事件回调接口
     * @param view                           对应的按钮View
     * @return                               返回true表示点击事件已经处理过，会自动的执行弹窗的关闭处理
     *                                       等于false，表示当前的点击事件没有完成，需要在外部进行比对处理
     */
    boolean onClickButton(DialogBuilderInterface dialogBuilderInterface, View view);

}
