/*
 * Opens the target of a tapped MemberTypeBean using the tapped view's context; items of other
 * types, and items without a target, are ignored.
 */
package com.allavio.bone.home.support;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.home.bean.MemberTypeBean;

public class MemberTypeItemClickSupport implements OnItemClickListener {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object itemBean = adapter.getItem(position);
        if(itemBean instanceof MemberTypeBean ){
            MemberTypeBean typeBean = (MemberTypeBean) itemBean;
            if(null!= typeBean.getTarget()){
                typeBean.getTarget().go(view.getContext());
            }
        }
    }
}
