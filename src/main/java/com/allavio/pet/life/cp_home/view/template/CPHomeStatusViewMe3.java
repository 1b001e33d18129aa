/*
 * Status view that reuses CPHomeMeetView and binds the meetBean of a CPStatusMe3Bean together with
 * the full CPHomeBean. It returns itself as the attach view, and its initStatus override only
 * delegates to the empty base hook.
 */
package com.allavio.pet.life.cp_home.view.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.allavio.pet.life.cp_home.bean.CPHomeBean;
import com.allavio.pet.life.cp_home.bean.template.CPStatusMe3Bean;
import com.allavio.pet.life.cp_home.bean.template.ICPStatusBean;
import com.allavio.pet.life.cp_home.view.CPHomeMeetView;
import com.allavio.pet.life.cp_home.view.ICPHomeStatusView;

/**
 * “我的”进展为3的视图
 */
public class CPHomeStatusViewMe3 extends CPHomeMeetView implements ICPHomeStatusView {
    public CPHomeStatusViewMe3(Context context) {
        super(context);
    }

    public CPHomeStatusViewMe3(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CPHomeStatusViewMe3(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void initStatus(Context context) {
        super.initStatus(context);
    }

    /**
     * The instanceof check filters out null input and every other status type, so only a
     * CPStatusMe3Bean changes what is shown.
     */
    @Override
    public void loadHeadCPBean(CPHomeBean cpHomeBean) {
        final ICPStatusBean statusBean = cpHomeBean == null ? null : cpHomeBean.statusBean;
        if(statusBean instanceof CPStatusMe3Bean){
            super.loadDefaultData(cpHomeBean, ((CPStatusMe3Bean)statusBean).meetBean);
        }
    }

    @Override
    public View getAttachView() {
        return this;
    }

    @Override
    public String getStatusName() {
        // Constant identifier for this status view, distinct from the other status names.
        return "cp_status_me_3";
    }
}
