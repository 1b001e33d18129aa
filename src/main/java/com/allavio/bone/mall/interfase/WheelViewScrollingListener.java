/*
 * Callbacks for the start and end of a WheelView scroll, each passing the wheel and an is_Click
 * flag.
 */
package com.allavio.bone.mall.interfase;

import com.allavio.widget.tigermachine.widget.WheelView;

public interface WheelViewScrollingListener {
    void onScrollingStarted(WheelView wheel, boolean is_Click);
    void onScrollingFinished(WheelView wheel, boolean is_Click);
}
