/*
 * Declares the contract that dialog builders expose: the builder itself, the DialogContentView
 * root, the underlying Dialog, and show/dismiss. It also declares the nested pre-dismiss veto
 * listener that Dialog.dismiss() consults.
 */
package com.allavio.android.app.dialog.core.interfase;

import android.content.DialogInterface;

import androidx.annotation.IntDef;

import com.allavio.android.app.dialog.core.Dialog;
import com.allavio.android.app.dialog.widget.DialogContentView;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface DialogBuilderInterface<Builder> {


    /**
     * These four values, 0 to 3, are the only ones DialogMode accepts. Because its retention is
     * SOURCE, the check exists only at compile and lint time, not at run time.
     */
    int MODE_NONE = 0;//无模式,只显示内容,没有按钮
    int MODE_MESSAGE = 1;//信息模式,只有一个按钮
    int MODE_CONFIRM = 2;//确认模式,有两个按钮
    int MODE_CHOICE = 3;//多处键,列表模式

    /**
     * 返回对应的builder对象
     *
     * @return
     */
    Builder getBuilder();

    /**
     * 获取对应的对话框根视图
     *
     * @return
     */
    DialogContentView getRootView();

    /**
     * 获取对话框信息
     *
     * @return
     */
    Dialog getDialog();

    /**
     * 展示对话框
     */
    void show();

    /**
     * 关闭对话框
     */
    void dismiss();


    /**
     * 接口
     * 对话框关闭的时候的监听处理
     */
    interface OnDismissBeforeListener {

        /**
         * 当前的事件是否允许继续取关闭对话框
         *
         * @param dialog 对应的弹窗对象
         * @return true 表示允许执行关闭操作，可以继续对话框的关闭流程
         * false 表示不允许继续关闭弹窗，需要拦截
         */
        boolean isAllowDismiss(DialogInterface dialog);

    }

    /**
     * 对话框模式
     */
    @IntDef({MODE_NONE,MODE_MESSAGE,MODE_CONFIRM,MODE_CHOICE})
    @Retention(RetentionPolicy.SOURCE)
    @interface DialogMode{

    }

}
