/*
 * Shows a list row that binds no data and acts only on tap. The tap opens the add-contact page
 * with the row's contact type and four empty strings, then notifies an optional listener.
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

public class PersonAddView extends ZLVerticalListView.ZLVerticalListViewItem<PersonItemBean> {

    /**
     * Optional; when it is null, a tap only navigates.
     */
    OnItemClickListener onItemClickListener;

    public PersonAddView(int itemViewType, int layoutId, OnItemClickListener onItemClickListener, int... resIds) {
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
        // Navigation comes first. The listener then gets a null adapter, a null view and position
        // 0, so it learns only that the add row was tapped.
        EpetRouter.goShopAddPerson(view.getContext(), data.getContactType(), "", "", "", "");
        if(null != onItemClickListener){
            onItemClickListener.onItemClick(null, null, 0);
        }
    }
}
