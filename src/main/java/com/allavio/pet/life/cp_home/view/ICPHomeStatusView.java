/*
 * Shared contract that lets each status layout, whatever its base class, be attached, named and
 * fed one CPHomeBean.
 */
package com.allavio.pet.life.cp_home.view;

import android.view.View;

import com.allavio.pet.life.cp_home.bean.CPHomeBean;

/**
 * 对应状态下的状态视图的接口
 */
public interface ICPHomeStatusView {
    //这里其实就获取自身就行了
    View getAttachView();

    String getStatusName();

    void loadHeadCPBean(CPHomeBean cpHomeBean);

}
