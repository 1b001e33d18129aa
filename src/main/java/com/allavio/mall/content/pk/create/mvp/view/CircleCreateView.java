/*
 * Callbacks the create presenter drives: initData after the init request, and handlerSavePk with
 * the save result.
 */
package com.allavio.mall.content.pk.create.mvp.view;

import com.allavio.mall.content.pk.bean.CircleCreateBean;
import com.allavio.mvp.MvpView;

public interface CircleCreateView extends MvpView {
    public void initData(CircleCreateBean createBean);
    public void handlerSavePk(boolean state,String data);
}
