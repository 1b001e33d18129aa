/*
 * Status view built on CPHomeInteractionView rather than CPHomeMeetView. It picks the
 * cpStatus2Data out of a CPStatusMe2Bean and hands it to the base class, and its initStatus
 * override only calls super.
 */
package com.allavio.pet.life.cp_home.view.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.pet.life.cp_home.bean.CPHomeBean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusMe2Bean;
import com.allavio.pet.life.cp_home.bean.template.ICPStatusBean;
import com.allavio.pet.life.cp_home.view.CPHomeInteractionView;
import com.allavio.pet.life.cp_home.view.ICPHomeStatusView;

/**
 * “我的”进展为2的视图
 */
public class CPHomeStatusViewMe2 extends CPHomeInteractionView implements ICPHomeStatusView {
    public CPHomeStatusViewMe2(Context context) {
        super(context);
    }

    public CPHomeStatusViewMe2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CPHomeStatusViewMe2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initStatus(Context context) {
        super.initStatus(context);
    }

    /**
     * Unlike the meet-based views, only cpStatus2Data is passed on, not the CPHomeBean itself. Any
     * bean whose statusBean is not a CPStatusMe2Bean, including null, is ignored.
     */
    @Override
    public void loadHeadCPBean(CPHomeBean cpHomeBean) {
        final ICPStatusBean statusBean = cpHomeBean == null ? null : cpHomeBean.statusBean;
        if(statusBean instanceof CPStatusMe2Bean){
            super.loadDefaultData(((CPStatusMe2Bean)statusBean).cpStatus2Data);
        }
    }

    @Override
    public View getAttachView() {
        return this;
    }

    @Override
    public String getStatusName() {
        // Constant identifier for this status view, distinct from the other status names.
        return "cp_status_me_2";
    }
}
