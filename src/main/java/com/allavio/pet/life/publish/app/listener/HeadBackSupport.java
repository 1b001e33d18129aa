/*
 * Forwards header button taps, with the tapped view, to the MvpView's onBackPressed; with a null
 * MvpView, taps do nothing.
 */
package com.allavio.pet.life.publish.app.listener;

import android.view.View;

import com.allavio.mall.common.widget.header.IHeadView;
import com.allavio.mvp.MvpView;

/**
 * Describe: 标题栏返回按钮点击监听
 */
public class HeadBackSupport implements IHeadView.OnHeadButtonClickListener {
    private MvpView mvpView;

    public HeadBackSupport(MvpView mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void clickHeadButton(View v) {
        if (mvpView != null){
            mvpView.onBackPressed(v);
        }
    }
}
