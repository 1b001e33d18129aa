/*
 * Button that switches between an idle label and a busy label with a spinning indicator. The
 * isLoading flag selects which of the two titles is shown and whether the infinite rotation runs,
 * and notifyConnectStatus applies it. Label, icon and duration setters change what the next
 * refresh uses.
 */
package com.allavio.bone.device.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.LinearInterpolator;

import com.allavio.base.resources.EpetAnimator;
import com.allavio.bone.device.R;
import com.allavio.mall.common.android.bean.ImageBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.widget.bg.BgLinearLayout;

/**
 * @desc：{
 *          旋转的按钮，通常出现于重新连接，重新读取，重新绑定等需要旋转等待的按钮
 *       }
 */
public class DeviceLoadingButton extends BgLinearLayout {

    /** 文字 **/
    private EpetTextView mButtonTxtView;
    /** icon 图标，可有，可没有 **/
    private EpetImageView mButtonIconView;
    /** 旋转图标 **/
    private EpetImageView mButtonLoadingView;
    /** 是否进行中 **/
    private boolean isLoading = false;
    /** 文字 0：重新连接，1：连接中 **/
    private final String[] titles = new String[]{"重新连接","连接中"};
    /** 旋转动画时间 **/
    private int animDuration = 3 * 1000;
    /** 当前旋转动画 **/
    private ObjectAnimator mRotateAnimator;

    public DeviceLoadingButton(Context context) {
        super(context);
        // 初始化视图
        this.initView(context);
    }

    public DeviceLoadingButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // 初始化视图
        this.initView(context);
    }

    public DeviceLoadingButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // 初始化视图
        this.initView(context);
    }

    private void initView(Context context) {
        // 加载视图
        LayoutInflater inflate = LayoutInflater.from(context);
        inflate.inflate(R.layout.device_common_button_loading_layout,this,true);

        mButtonTxtView = findViewById(R.id.device_common_btn_loading_txt);
        mButtonIconView = findViewById(R.id.device_common_btn_loading_icon);
        mButtonLoadingView = findViewById(R.id.device_common_btn_loading_loading);
    }

    public void setAnimDuration(int duration){
        // Takes effect on the next start of the rotation, not on one already running.
        animDuration = duration;
    }

    /**
     * 设置文字 0：重新连接，1：连接中
     * @param text0 文字
     * @param text1 文字
     */
    public void setText(String text0,String text1){
        // The visible text is not refreshed; the new labels appear on the next
        // notifyConnectStatus.
        titles[0] = text0;
        titles[1] = text1;
    }

    /**
     * 设置图标
     * @param iconBean 图标数据
     */
    public void setIcon(ImageBean iconBean){
        // A null or empty bean clears and hides the icon, so no stale image remains.
        if(null == iconBean || iconBean.isEmpty()){
            mButtonIconView.setImageDrawable(null);
            mButtonIconView.setVisibility(GONE);
        } else{
            mButtonIconView.setVisibility(VISIBLE);
            mButtonIconView.setImageBean(iconBean);
        }
    }

    /**
     * 设置是否进行中
     * @param value
     */
    public void setLoading(boolean value){
        isLoading = value;
        // 通知刷新状态
        notifyConnectStatus();
    }

    /**
     * 点击反转
     * @return
     */
    public boolean toggle(){
        // Returns the new state, so a click handler can start or stop its work from the result.
        isLoading = !isLoading;
        notifyConnectStatus();
        return isLoading;
    }

    /**
     * 根据 是否进行中，进行刷新UI及动画
     */
    public void notifyConnectStatus(){
        // 刷新UI
        if(isLoading){
            mButtonTxtView.setText(titles[1]);
            mButtonLoadingView.setVisibility(VISIBLE);

            // The previous animator is cancelled first, so calling this twice while loading
            // restarts a single rotation from 0 instead of stacking two.
            if(null != mRotateAnimator) mRotateAnimator.cancel();
            ObjectAnimator rotateAnimator = EpetAnimator.rotate(mButtonLoadingView, 0, 360, animDuration, ValueAnimator.INFINITE);
            mRotateAnimator = rotateAnimator;
            // 线形
            rotateAnimator.setInterpolator(new LinearInterpolator());
            // 开启动画
            rotateAnimator.start();
        } else{
            mButtonTxtView.setText(titles[0]);
            mButtonLoadingView.setVisibility(GONE);
            // The rotation is an ObjectAnimator, so it is stopped by the cancel below; this call
            // only clears a view Animation.
            mButtonLoadingView.clearAnimation();
            if(null != mRotateAnimator) mRotateAnimator.cancel();
        }
    }

}
