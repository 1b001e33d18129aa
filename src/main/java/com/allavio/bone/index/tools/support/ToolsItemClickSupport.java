/*
 * Opens the target of a tapped tool entry through ViewClickUtils with the tapped view's context.
 * Title rows fail the instanceof check and do nothing, while greyed entries are still
 * IndexToolsBean and still navigate.
 */
package com.allavio.bone.index.tools.support;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.bone.index.tools.bean.IndexToolsBean;
import com.allavio.mall.common.util.target.ViewClickUtils;

public class ToolsItemClickSupport implements OnItemClickListener {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Object item = adapter.getItem(position);
        if(item instanceof IndexToolsBean){
            ViewClickUtils.goTarget(((IndexToolsBean) item).getTarget(), view.getContext());
        }
    }
}
