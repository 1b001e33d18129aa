/*
 * Implemented by whoever handles the title bar's right-hand button; it has one method and no
 * arguments.
 */
package com.allavio.pet.life.publish.app.listener;

/**
 * Describe: 标题栏右侧按钮（完成）点击回调
 */
public interface TopActionBarRightBtnOnClickListener {
    void rightBtnOnClick();
}
