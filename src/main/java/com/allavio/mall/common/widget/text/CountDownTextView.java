/*
 * A countdown label driven by a shared once-per-second tick. start sets the seconds left, and each
 * tick subtracts one and redraws the remaining time in the chosen format. Reaching zero shows
 * 00:00 and calls the completion listener once.
 */
package com.allavio.mall.common.widget.text;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.allavio.mall.common.android.event.OnGlobalSecondListener;
import com.allavio.util.util.DateUtils;

public class CountDownTextView extends AppCompatTextView implements OnGlobalSecondListener {

    /**
     * 是否处在计时的状态
     */
    private boolean isStarting = false;
    /**
     * 剩余时间(单位是秒)
     */
    private long leftTime = 0L;

    private OnCountDownListener countDownListener;

    public CountDownTextView(Context context) {
        super(context);
    }

    public CountDownTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CountDownTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public interface OnCountDownListener{
        void countDownComplete(CountDownTextView _this);
    }

    public void setCountDownListener(OnCountDownListener countDownListener) {
        this.countDownListener = countDownListener;
    }



    /***
     * 开始
     * @param time 剩余时间(单位是秒)
     */
    public void start(long time){
        leftTime = time;
        // A time of 0 or less leaves the countdown stopped, so no tick changes the text or calls
        // the listener.
        isStarting = leftTime > 0;
    }

    public void pause(){
        // Keeps leftTime, unlike stop, so getLeftTime can be passed to start to resume.
        isStarting = false;
    }
    public void stop(){
        isStarting = false;
        leftTime = 0;
    }

    public long getLeftTime() {
        return leftTime;
    }

    @Override
    public void globalSecondChanged() {
        if(isStarting){
            // The first tick after start(3) shows 2 and the next shows 1. The third reaches 0,
            // shows 00:00 and notifies the listener. The text is not updated when start is called.
            leftTime--;
            if(leftTime <= 0){
                isStarting = false;
                super.setText("00:00");
                if(countDownListener != null){
                    countDownListener.countDownComplete(this);
                }
            }else{
                // model1 formats with getTimeStrBySecond and model2 with getTimeStrBySecond3; the
                // default is model1.
                if(countModel == COUNT_MODEL.model1){
                    super.setText(DateUtils.getTimeStrBySecond(Integer.parseInt(String.valueOf(leftTime))));
                }else if(countModel == COUNT_MODEL.model2){
                    super.setText(DateUtils.getTimeStrBySecond3(Integer.parseInt(String.valueOf(leftTime))));
                }

            }
        }
    }

    public enum COUNT_MODEL{
        model1, model2
    }

    private COUNT_MODEL countModel = COUNT_MODEL.model1;

    public void setCountModel(COUNT_MODEL countModel) {
        this.countModel = countModel;
    }

}
