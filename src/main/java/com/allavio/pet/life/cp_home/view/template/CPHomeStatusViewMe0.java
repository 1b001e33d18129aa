/*
 * Status view that reuses CPHomeMeetView's layout and binding and only chooses which data to show:
 * the meetBean from a CPStatusMe0Bean. It is its own attach view, and its initStatus adds nothing
 * to the empty base hook.
 */
package com.allavio.pet.life.cp_home.view.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.pet.life.cp_home.bean.CPHomeBean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusMe0Bean;
import com.allavio.pet.life.cp_home.bean.template.ICPStatusBean;
import com.allavio.pet.life.cp_home.view.CPHomeMeetView;
import com.allavio.pet.life.cp_home.view.ICPHomeStatusView;

/**
 * “我的”进展为0的视图
 */
public class CPHomeStatusViewMe0 extends CPHomeMeetView implements ICPHomeStatusView {

    public CPHomeStatusViewMe0(Context context) {
        super(context);
    }

    public CPHomeStatusViewMe0(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CPHomeStatusViewMe0(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initStatus(Context context) {
        super.initStatus(context);
    }

    /**
     * A null bean, a null statusBean or any other status type fails the instanceof test and leaves
     * the view as it was; only a CPStatusMe0Bean reaches loadDefaultData.
     */
    @Override
    public void loadHeadCPBean(CPHomeBean cpHomeBean) {
        final ICPStatusBean statusBean = cpHomeBean == null ? null : cpHomeBean.statusBean;
        if(statusBean instanceof CPStatusMe0Bean){
            super.loadDefaultData(cpHomeBean, ((CPStatusMe0Bean)statusBean).meetBean);
        }
    }

    @Override
    public View getAttachView() {
        return this;
    }

    @Override
    public String getStatusName() {
        // Fixed name that sets this view apart from the other status views.
        return "cp_status_me_0";
    }
}
