/*
 * Countdown callback: a seconds value while counting, then completion.
 */
package com.allavio.mall.common.listener;

public interface OnTimeCountListener {

    void onCountDowning(int second);

    void onCountComplete();

}
