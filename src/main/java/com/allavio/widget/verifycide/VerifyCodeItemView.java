/*
 * One cell of a code-entry row: an inflated text view with an underline beneath it. An integer
 * status picks the look: 1 is a filled cell (focus line colour, text kept), 2 is an empty cell
 * (unfocused line colour, text cleared), and any other value is the active cell (focus line
 * colour, "*" shown and blinking). The blink is an ObjectAnimator on the text's alpha, started and
 * stopped by status changes and by attaching to and detaching from the window.
 */
package com.allavio.widget.verifycide;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.allavio.widget.R;

public class VerifyCodeItemView extends FrameLayout {

    private TextView textView;
    private View lineView;
    /**
     * Starts at 2, so initViews first draws an empty, unfocused cell.
     */
    private int status = 2;


    private ObjectAnimator animator;
    /**
     * Milliseconds for one fade; with REVERSE repeating, a full fade-out and fade-in cycle takes
     * 1000 ms.
     */
    private long duration = 500;

    private int colorFocus = Color.parseColor("#ffffff");
    private int colorUnFocus = Color.parseColor("#999999");


    public VerifyCodeItemView(@NonNull Context context) {
        super(context);
        initViews(context);
    }

    public VerifyCodeItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public VerifyCodeItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    private void initViews(Context context) {
        LayoutInflater.from(context).inflate(R.layout.widget_verify_code_item_layout, this, true);

        textView = findViewById(R.id.widget_verify_code_item_view);
        lineView = findViewById(R.id.widget_verify_code_item_bottom_line_view);

        // Must come after the two findViewById calls, because handledStatus writes to both views.
        handledStatus();
    }

    public void setText(String content) {
        this.textView.setText(content);
    }

    public void setTextSize(float size) {
        this.textView.setTextSize(size);
    }

    public void setTextColor(int color) {
        this.textView.setTextColor(color);
    }

    public void setStatus(int status) {
        this.status = status;
        handledStatus();
    }

    private void handledStatus() {
        // Although default is listed first, the switch still matches 1 and 2 exactly, so only
        // other values such as 0 reach the blinking branch.
        switch (status) {
            default:
                this.lineView.setBackgroundColor(colorFocus);
                textView.setText("*");
                startTwinkle();
                break;
            case 1:
                this.lineView.setBackgroundColor(colorFocus);
                stopTwinkle();
                break;
            case 2:
                this.lineView.setBackgroundColor(colorUnFocus);
                textView.setText("");
                stopTwinkle();
                break;
        }
    }

    /**
     * 开启动画
     */
    public void startTwinkle() {
        // 取消仍在运行的旧动画，避免其无法再被停止
        if (animator != null) {
            animator.cancel();
        }
        // Fades the text from fully opaque to transparent, then reverses without end until it is
        // cancelled.
        animator = ObjectAnimator.ofFloat(textView, View.ALPHA, 1F, 0F);
        animator.setDuration(duration);
        animator.setRepeatMode(ValueAnimator.REVERSE);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.start();
    }

    /**
     * 停止动画
     */
    public void stopTwinkle() {
        // clearAnimation only stops view animations; the property animator is stopped separately
        // below.
        textView.clearAnimation();
        if (animator != null && animator.isRunning()) {
            animator.cancel();
            animator = null;
            // Cancelling leaves alpha at whatever mid-fade value it had reached, so it is put back
            // to fully opaque.
            textView.setAlpha(1F);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Detaching stopped the blink, so an active cell that is attached again restarts it,
        // matching the default branch of handledStatus.
        if (status != 1 && status != 2) {
            startTwinkle();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the infinite animator before the view leaves the window, so it does not keep
        // running on a detached view.
        stopTwinkle();
        super.onDetachedFromWindow();
    }

}
