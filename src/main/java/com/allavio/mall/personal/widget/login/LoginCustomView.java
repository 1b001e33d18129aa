/*
 * Builds the login backdrop by inflating a layout into this frame, starting an animation on its
 * main background image, and exposing the phone-login button only through a click-listener setter.
 * Every constructor runs the same init, so the animation starts as soon as the view is created.
 */
package com.allavio.mall.personal.widget.login;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.personal.R;
import com.allavio.mall.personal.utils.AnimationUtils;

public class LoginCustomView extends FrameLayout {
    private EpetTextView mLoginPhoneBtn;

    public LoginCustomView(Context context) {
        super(context);
        init(context);
    }

    public LoginCustomView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public LoginCustomView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context){
        // Inflating with attachToRoot true makes the layout's children part of this view, which
        // lets findViewById below reach them.
        LayoutInflater.from(context).inflate(R.layout.personal_view_login_bg_layout,this,true);
        EpetImageView mainBgView = findViewById(R.id.login_main_bg);
        mLoginPhoneBtn=findViewById(R.id.phone_login_btn);
        //执行背景动画
        AnimationUtils.loginBackgroundAnimation(mainBgView);
    }

    public void setPhoneLoginBtnOnclickListener(OnClickListener onClickListener){
        if(onClickListener==null){
            // A null listener is ignored, so a listener already set stays in place.
            return;
        }
        mLoginPhoneBtn.setOnClickListener(onClickListener);
    }
}
