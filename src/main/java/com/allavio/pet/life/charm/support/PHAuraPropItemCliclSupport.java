/*
 * Item click listener for a BaseQuickAdapter list: it fetches the tapped item and, when that item
 * is a CharmPropBean with a target, launches that target using the clicked view's context.
 */
package com.allavio.pet.life.charm.support;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.pet.life.charm.bean.CharmPropBean;

public class PHAuraPropItemCliclSupport implements OnItemClickListener {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object data = adapter.getItem(position);
        // Items of any other type, and null items, fall through and the click does nothing.
        if (data instanceof CharmPropBean) {
            CharmPropBean charmPropBean = (CharmPropBean) data;
            if (charmPropBean.getTarget() != null) {
                charmPropBean.getTarget().go(view.getContext());
            }
        }
    }
}
