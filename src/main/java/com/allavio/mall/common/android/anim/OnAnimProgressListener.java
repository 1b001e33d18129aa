/*
 * Extends OnAnimListener with a callback that reports which view position just finished.
 */
package com.allavio.mall.common.android.anim;

public interface OnAnimProgressListener extends OnAnimListener{

    /**
     * 动画执行某个位置的时候
     */
    void animProgress(int animViewPosition);
}
