/*
 * A text view that counts down a number of seconds, advanced only by outside calls to
 * globalSecondChanged rather than by a timer of its own. start, pause and stop change only the
 * running flag and the remaining time, so the text updates on the next tick. When the count
 * reaches zero, it shows "00:00", stops and notifies the listener once.
 */
package com.allavio.bone.mall.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.util.util.DateUtils;

public class BDCountDownTextView extends AppCompatTextView implements OnGlobalSecondListener {
    private boolean isStarting = false;
    private long leftTime = 0L;
    private OnCountDownListener countDownListener;

    public BDCountDownTextView(Context context) {
        super(context);
    }

    public BDCountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BDCountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setCountDownListener(OnCountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }

    public void start(long leftTime){
        this.leftTime = leftTime;
        // Zero or a negative time is stored but not run, so no tick changes the text or fires
        // completion.
        this.isStarting = leftTime > 0;
    }
    public void pause(){
        // leftTime is kept, so start(getLeftTime()) resumes from where it paused.
        this.isStarting = false;
    }

    public void stop() {
        this.isStarting = false;
        this.leftTime = 0L;
    }

    public long getLeftTime() {
        return leftTime;
    }

    @Override
    public void globalSecondChanged() {
        if(isStarting){
            // For example, after start(2) the first tick leaves 1 and formats it, and the second
            // tick leaves 0, shows "00:00" and clears isStarting, so later ticks do nothing.
            leftTime -= 1;
            if(leftTime <= 0){
                isStarting = false;
                super.setText("00:00");
                if(null != countDownListener){
                    countDownListener.countDownComplete(this);
                }
            }else {
                super.setText(DateUtils.getTimeStrBySecond2(Integer.parseInt(String.valueOf(leftTime))));
            }
        }
    }


    public interface OnCountDownListener{
        void countDownComplete(BDCountDownTextView textView);
    }
}
