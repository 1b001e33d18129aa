/*
 * Shows one of two drawables according to the isChecked flag, and notifyDataChanged picks the
 * image after every change of state or resources. init reads two styled attributes: the view mode
 * decides whether a click listener is installed, and the animation mode chooses a scale effect for
 * clicks. In mode 0 a click acts only when an OnSwitchStatusListener is set. It then plays the
 * chosen animation, flips the flag, reports the new state and updates the image. setChecked
 * changes the state without informing the listener.
 */
package com.allavio.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.ScaleAnimation;

import com.allavio.widget.image.AutoSizeImageView;

//开启关闭按钮
public class SwitchView extends AutoSizeImageView {
    private int defaultChecked = R.drawable.widget_icon_check_true;
    private int defaultUncheck = R.drawable.widget_icon_check_false;


    private boolean isChecked = false;

    private OnSwitchStatusListener checkStatusListener;

    private int animationMode = 0;//动画模式 0、无动画 1、由小到大 2、由大到小

    private int viewMode = 0;//视图模式  0、自带点击连带选择  1、基础显示

    public SwitchView(Context context) {
        super(context);
        init(context, null, 0);
    }

    public SwitchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs, 0);
    }

    public SwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs, defStyleAttr);
    }

    private void init(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.SwitchView, defStyleAttr, 0);
        animationMode = array.getInt(R.styleable.SwitchView_click_animation_mode, animationMode);
        viewMode = array.getInt(R.styleable.SwitchView_view_mode, viewMode);
        array.recycle();
        // Any viewMode other than 0 installs no click listener, so the state then changes only
        // through setChecked.
        if (viewMode == 0) {
            setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Without a status listener the click is ignored entirely: nothing toggles and
                    // nothing animates.
                    if (getCheckStatusListener() != null) {
                        switch (animationMode) {
                            case 1:
                                startZoomSmallToBig(SwitchView.this);
                                break;
                            case 2:
                                startZoomBigToSmall(SwitchView.this);
                                break;
                            default:
                                break;
                        }
                        isChecked = !isChecked;
                        if (getCheckStatusListener() != null) {
                            checkStatusListener.onChecked(isChecked);
                        }
                        notifyDataChanged();
                    }
                }
            });
        }
        // Shows the unchecked drawable at creation, since isChecked starts false.
        notifyDataChanged();
    }

    public void setCheckResource(int resChecked, int resUnchecked) {
        this.defaultChecked = resChecked;
        this.defaultUncheck = resUnchecked;
        notifyDataChanged();
    }

    public void setResources(int[] resources) {
        // Expects exactly two resource ids, checked first and unchecked second; anything else is
        // ignored.
        if (resources == null || resources.length != 2) {
            return;
        }
        setCheckResource(resources[0], resources[1]);
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
        notifyDataChanged();
    }

    public OnSwitchStatusListener getCheckStatusListener() {
        return checkStatusListener;
    }

    public void setOnCheckStatusListener(OnSwitchStatusListener checkStatusListener) {
        this.checkStatusListener = checkStatusListener;
    }

    private void notifyDataChanged() {
        if (isChecked()) {
            setImageResource(defaultChecked);
        } else {
            setImageResource(defaultUncheck);
        }
    }

    public interface OnSwitchStatusListener {
        void onChecked(boolean isChecked);
    }


    //缩放动画
    private void zoom(View v, float scaleDefault) {
        AnimationSet animationSet = new AnimationSet(true);

        // Scales from scaleDefault to full size about the view's centre over 500 ms, and
        // fill-after keeps the final full size; 0.9 grows from 90% to 100%, while 1.1 shrinks from
        // 110% to 100%.
        ScaleAnimation scaleAnimSmall = new ScaleAnimation(
                scaleDefault, 1.0f,
                scaleDefault, 1.0f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimSmall.setDuration(500);
        scaleAnimSmall.setFillAfter(true);

        animationSet.addAnimation(scaleAnimSmall);
        animationSet.setFillAfter(true);
        v.startAnimation(animationSet);
    }

    //缩小后放大
    private void startZoomSmallToBig(View v) {
        zoom(v, 0.9f);
    }

    //放大后缩小
    private void startZoomBigToSmall(View v) {
        zoom(v, 1.1f);
    }
}
