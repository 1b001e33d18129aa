/*
 * Shows a list row with no bound data. When tapped, it opens the add-pet page with an empty
 * argument and then notifies an optional listener.
 */
package com.allavio.bone.shop.order.view;

import android.view.View;

import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.shop.order.mvp.bean.PersonItemBean;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.router.EpetRouter;
import com.allavio.mall.common.widget.ZLVerticalListView;

import java.util.List;

public class PetAddView extends ZLVerticalListView.ZLVerticalListViewItem<PersonItemBean> {

    /**
     * May be null; then a tap only navigates.
     */
    OnItemClickListener onItemClickListener;

    public PetAddView(int itemViewType, int layoutId, OnItemClickListener onItemClickListener, int... resIds) {
        super(itemViewType, layoutId, resIds);
        this.onItemClickListener = onItemClickListener;
    }

    @Override
    protected void initViews(BaseViewHolder helper) {

    }

    @Override
    protected void initData(PersonItemBean data) {

    }

    @Override
    protected void onItemClick(ZLVerticalListView.Adapter<PersonItemBean, BaseViewHolder> adapter, View view, PersonItemBean data, int position, List<BaseBean> mBeans) {
        // Navigation comes before the callback. The listener gets a null adapter, a null view and
        // position 0, so it learns only that the add row was tapped.
        EpetRouter.goAddPet(view.getContext(), "");
        if(onItemClickListener != null){
            onItemClickListener.onItemClick(null, null, 0);
        }
    }
}
