/*
 * Opens the target of a tapped HomeCollectBean using the tapped view's context.
 */
package com.allavio.bone.home.support;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.home.bean.decoration.HomeCollectBean;

public class HomePropItemClickSupport implements OnItemClickListener {

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object itemBean = adapter.getItem(position);
        // A null item, an item of another type, or an item without a target falls through and
        // nothing happens.
        if(itemBean instanceof HomeCollectBean){
            HomeCollectBean collectBean = (HomeCollectBean) itemBean;
            if(null!= collectBean.getTarget()){
                collectBean.getTarget().go(view.getContext());
            }
        }
    }

}
