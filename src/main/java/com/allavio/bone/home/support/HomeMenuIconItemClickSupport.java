/*
 * Item click listener for the home menu icons: it looks up the clicked adapter item and, when it
 * is a HomeMenuBean with a target, follows that target using the clicked view's context.
 */
package com.allavio.bone.home.support;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.home.bean.HomeMenuBean;

/**
 * 类描述：首页上面的图标
 */
public class HomeMenuIconItemClickSupport implements OnItemClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object object = adapter.getItem(position);
        // Items of any other type, or a null item, are ignored.
        if(object instanceof HomeMenuBean){
            HomeMenuBean menuBean = (HomeMenuBean) object;
            //链接
            if(menuBean.getTarget() != null){
                // Entries without a target do nothing.
                menuBean.getTarget().go(view.getContext());
            }
        }
    }
}
