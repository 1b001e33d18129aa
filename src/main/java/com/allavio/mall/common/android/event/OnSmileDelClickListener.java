package com.allavio.mall.common.android.event;

/**
 * 表情键盘中删除按钮的监听器
 */
public interface OnSmileDelClickListener {

    /**
     * 表情键盘中删除按钮的点击事件
     */
    void onDelBtnClick();

}
