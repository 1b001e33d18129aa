/*
 * Placeholder status view: a bare FrameLayout with no inflated children and no data binding, which
 * attaches itself and reports the name "cp_status_empty".
 */
package com.allavio.pet.life.cp_home.view.template;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.allavio.pet.life.cp_home.bean.CPHomeBean;
import com.allavio.pet.life.cp_home.view.ICPHomeStatusView;

/**
 * 占位视图，不是任何类型，从来不加载数据
 */
public class CPHomeStatusViewEmpty extends FrameLayout implements ICPHomeStatusView {
    public CPHomeStatusViewEmpty(Context context) {
        super(context);
    }

    public CPHomeStatusViewEmpty(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CPHomeStatusViewEmpty(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public View getAttachView() {
        return this;
    }

    @Override
    public String getStatusName() {
        return "cp_status_empty";
    }

    /**
     * Ignores every input, null included, so the view never changes after construction.
     */
    @Override
    public void loadHeadCPBean(CPHomeBean cpHomeBean) {
        //空实现
    }
}
