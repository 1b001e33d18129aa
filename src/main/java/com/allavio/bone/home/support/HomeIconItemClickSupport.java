/*
 * On a grid item click, opens the HomeIconBean's target and then calls the onClickIcon hook. Items
 * with no target are ignored, and the hook is not called for them.
 */
package com.allavio.bone.home.support;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.home.bean.HomeIconBean;

public class HomeIconItemClickSupport implements OnItemClickListener {

    @Override
    public void onItemClick(@NonNull BaseQuickAdapter adapter, @NonNull View view, int position) {
        Object obj = adapter.getItem(position);
        if (obj instanceof HomeIconBean) {
            HomeIconBean homeIconBean = (HomeIconBean) obj;
            if(homeIconBean.getTarget()==null){
                return;
            }
            homeIconBean.getTarget().go(view.getContext());
            onClickIcon(view, position, (HomeIconBean) obj);
        }
    }

    /**
     * Runs after navigation has started, only for items that had a target.
     */
    protected void onClickIcon(View view, int position, HomeIconBean homeIconBean) {

    }

}
