package com.allavio.mall.common.android.anim;

/**
 * 动画执行监听器。
 */
public interface OnAnimListener {
    /**
     * 动画开始执行
     */
    void animStart();

    /**
     * 动画执行结束
     */
    void animEnd();
}
