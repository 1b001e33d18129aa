/*
 * Shows a countdown that an outside caller ticks once per second. start only stores the remaining
 * seconds, and each globalSecondChanged call decrements them and redraws the text and the clock
 * icon. When the count reaches zero, it shows the default text, hides the icon and notifies the
 * listener.
 */
package com.allavio.bone.support;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.allavio.util.util.DateUtils;

public class CountDownSupport {
    private final AppCompatTextView textView;
    private final AppCompatImageView timeIconView;
    private long leftSecond = 0;
    private String defaultText;
    private OnTimeCountDownListener onTimeCountDownListener;

    public CountDownSupport(AppCompatTextView textView, AppCompatImageView timeIconView) {
        this.textView = textView;
        this.timeIconView = timeIconView;
    }

    public void setDefaultText(String defaultText) {
        this.defaultText = defaultText;
    }

    public void setOnTimeCountDownListener(OnTimeCountDownListener onTimeCountDownListener) {
        this.onTimeCountDownListener = onTimeCountDownListener;
    }


    public void start(long leftSecond){
        this.leftSecond=leftSecond;
    }
    public void stop(){

    }

    /**
     * Example: after start(2), the first call shows 1 second formatted with the icon visible. The
     * second call reaches zero and fires the completion listener. Later calls take the early
     * branch, which keeps the default text without notifying again.
     */
    public void globalSecondChanged() {
        if(this.leftSecond<=0){
            textView.setText(defaultText);
            timeIconView.setVisibility(View.GONE);
            return;
        }
        this.leftSecond--;
        if(this.leftSecond<=0){
            textView.setText(defaultText);
            timeIconView.setVisibility(View.GONE);
            if(null != onTimeCountDownListener){
                onTimeCountDownListener.onTimeCountDownComplete();
            }
            return;
        }

        timeIconView.setVisibility(View.VISIBLE);
        textView.setText(String.format(" %s ",DateUtils.getTimeStrBySecond(leftSecond)));
    }

    public interface OnTimeCountDownListener{
        void onTimeCountDownComplete();
    }
}
