/*
 * Handles item clicks in a list adapter by opening the target attached to the clicked bean. Only
 * BaseBean items react, routed by item type. Type 0 opens a CT3020ItemBean's own target, and type
 * 1 does nothing. Type 2 looks inside the clicked row for its news ViewFlipper and opens the
 * target of whichever headline is currently shown.
 */
package com.allavio.mall.content.topic.support;

import android.view.View;
import android.widget.ViewFlipper;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.content.R;
import com.allavio.mall.content.circle.bean.template.CT3020.CT3020ItemBean;
import com.allavio.mall.content.circle.bean.template.CT3020.CT3020NewsBean;

public class TopicItemClickSupport implements OnItemClickListener {
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items that are not BaseBean, including a null item, are ignored.
        final Object object = adapter.getItem(position);
        if(object instanceof BaseBean){
            final BaseBean baseBean = (BaseBean) object;
            if(baseBean.getItemType() == 0){
                if(baseBean instanceof CT3020ItemBean){
                    final CT3020ItemBean CT3020ItemBean = (CT3020ItemBean) baseBean;
                    if(CT3020ItemBean.getTarget() != null){
                        CT3020ItemBean.getTarget().go(view.getContext());
                    }
                }
            }else if(baseBean.getItemType() == 1) {

            }else if(baseBean.getItemType() == 2){
                // The row view is searched for the flipper, so the index used is the child shown
                // at click time. A missing flipper or item, or an item without a target, leaves
                // the click without effect.
                if(baseBean instanceof CT3020NewsBean){
                    final CT3020NewsBean newsBean = (CT3020NewsBean) baseBean;
                    final View childView = view.findViewById(R.id.circle_template_3020_item_news_flipper);
                    if(childView instanceof ViewFlipper){
                        final ViewFlipper viewFlipper = (ViewFlipper) childView;
                        final CT3020ItemBean currItem = newsBean.getItem(viewFlipper.getDisplayedChild());
                        if(currItem != null && currItem.getTarget() != null){
                            currItem.getTarget().go(view.getContext());
                        }
                    }
                }
            }
        }

    }
}
