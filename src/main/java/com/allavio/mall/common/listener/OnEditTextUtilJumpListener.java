/*
 * Callback interface with a single no-argument notifyAt method.
 */
package com.allavio.mall.common.listener;

public interface OnEditTextUtilJumpListener {
    void notifyAt();
}
