/*
 * Opens the EpetTargetBean stored as the clicked view's tag. Nothing happens when the tag is
 * another type or the target reports itself empty.
 */
package com.allavio.bone.home.support;

import android.view.View;

import com.allavio.mall.common.util.target.EpetTargetBean;

public class HomeFeedSupport implements View.OnClickListener {

    @Override
    public void onClick(View v) {

        Object target = v.getTag();
        if (target instanceof EpetTargetBean) {
            EpetTargetBean targetBean = (EpetTargetBean) target;
            if(targetBean.isEmpty()) {
                return;
            }
            targetBean.go(v.getContext());
        }
    }

}
