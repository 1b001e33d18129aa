/*
 * Status view on CPHomeInteractionView that extracts cpStatus2Data from a CPStatusTa2Bean and
 * passes it to the base class. It adds no initStatus override and returns itself as its attach
 * view.
 */
package com.allavio.pet.life.cp_home.view.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.pet.life.cp_home.bean.CPHomeBean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusTa2Bean;
import com.allavio.pet.life.cp_home.bean.template.ICPStatusBean;
import com.allavio.pet.life.cp_home.view.CPHomeInteractionView;
import com.allavio.pet.life.cp_home.view.ICPHomeStatusView;

/**
 * “Ta的”进展为2的视图
 */
public class CPHomeStatusViewTa2 extends CPHomeInteractionView implements ICPHomeStatusView {
    public CPHomeStatusViewTa2(Context context) {
        super(context);
    }

    public CPHomeStatusViewTa2(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CPHomeStatusViewTa2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Only the cpStatus2Data is handed on, not the CPHomeBean. Input that is null, or whose
     * statusBean is not a CPStatusTa2Bean, is ignored.
     */
    @Override
    public void loadHeadCPBean(CPHomeBean cpHomeBean) {
        final ICPStatusBean statusBean = cpHomeBean == null ? null : cpHomeBean.statusBean;
        if(statusBean instanceof CPStatusTa2Bean){
            super.loadDefaultData(((CPStatusTa2Bean)statusBean).cpStatus2Data);
        }
    }

    @Override
    public View getAttachView() {
        return this;
    }

    @Override
    public String getStatusName() {
        // Constant identifier for this status view, distinct from the other status names.
        return "cp_status_ta_2";
    }
}
