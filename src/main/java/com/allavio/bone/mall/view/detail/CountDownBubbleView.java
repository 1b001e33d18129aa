/*
 * A horizontal bubble that pairs a label with a BDCountDownTextView and forwards start, stop, the
 * remaining time, the completion listener and the per-second ticks to it. The bubble does no
 * counting itself. The inner countdown advances only when this view's globalSecondChanged is
 * called and passes the tick on.
 */
package com.allavio.bone.mall.view.detail;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.allavio.bone.mall.R;
import com.allavio.bone.mall.view.BDCountDownTextView;
import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.mall.common.widget.EpetTextView;

public class CountDownBubbleView extends LinearLayout implements OnGlobalSecondListener {
    private EpetTextView mLabel;
    private BDCountDownTextView mCountDownTime;

    public CountDownBubbleView(Context context) {
        super(context);
        init(context);
    }

    public CountDownBubbleView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public CountDownBubbleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        // With clipping turned off, children can draw outside this view's bounds.
        setClipChildren(false);
        LayoutInflater.from(context).inflate(R.layout.mall_box_view_count_down_bubble_layout,this,true);
        mLabel = findViewById(R.id.count_down_bubble_label);
        mCountDownTime = findViewById(R.id.count_down_bubble_time);
    }

    /**
     * 启动倒计时
     * @param leftTime 剩余时间
     */
    public void start(long leftTime){
        // A time of zero or less is stored but does not run, as in BDCountDownTextView.start.
        mCountDownTime.start(leftTime);
    }

    /**
     * 停止倒计时
     */
    public void stop(){
        // Resets the remaining time to zero; this wrapper offers no pause.
        mCountDownTime.stop();
    }

    public long getLeftTime() {
        return mCountDownTime.getLeftTime();
    }

    public void setCountDownListener(BDCountDownTextView.OnCountDownListener listener){
        mCountDownTime.setCountDownListener(listener);
    }

    @Override
    public void globalSecondChanged() {
        // Ticks reach the inner countdown only through this call, so without it the time never
        // changes.
        mCountDownTime.globalSecondChanged();
    }
}
