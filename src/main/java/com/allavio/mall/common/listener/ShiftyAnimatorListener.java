/*
 * Callback run when an animation ends, carrying a string parameter.
 */
package com.allavio.mall.common.listener;

public interface ShiftyAnimatorListener {
    void onAnimationEnd(String eventParam);
}
