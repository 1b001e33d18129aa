/*
 * Sizes the inherited verification-code input boxes from the screen width before the base class
 * builds them.
 */
package com.allavio.mall.common.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.allavio.mall.common.util.service.EpetService;
import com.allavio.util.util.ScreenUtils;
import com.allavio.widget.verifycide.VerifyCodeView;

/**
 *  通用的数字验证码输入框
 */
public class MyVerifyCodeView extends VerifyCodeView {
    public MyVerifyCodeView(Context context) {
        super(context);
    }

    public MyVerifyCodeView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public MyVerifyCodeView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void builder() {
        //验证码的线
        dividerWidth=39;
        //验证码的输入框
        Context context=getContext();
        int width=EpetService.getDeviceService().getScreenWidth();
        int firstSpace=ScreenUtils.dip2px(context,39);
        // Four boxes share the width left after three 39dp gaps and 60dp of margin: if dip2px
        // gives 117 and 180 on a 1080px screen, each box gets (1080 - 531) / 4 = 137px, converted
        // back to dp for the base class.
        textWidth=ScreenUtils.px2dip(context,(((width-(firstSpace*3+ScreenUtils.dip2px(context,60)))/4)));

        super.builder();
    }
}
