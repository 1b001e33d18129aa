/*
 * Renders one flat list that mixes category titles and tool entries, and picks a layout for each
 * item by its view type: 0 for a normal tool, 1 for a greyed tool, 2 for a title. convert switches
 * on the item type and calls a handler, which casts the bean and binds it. The casts assume that
 * types 0 and 1 are IndexToolsBean and type 2 is IndexToolsTitleBean, as the beans' parse methods
 * set them.
 */
package com.allavio.bone.index.tools.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.bone.index.R;
import com.allavio.bone.index.tools.bean.IndexToolsBean;
import com.allavio.bone.index.tools.bean.IndexToolsTitleBean;
import com.allavio.bone.index.tools.view.ToolsItemGrayView;
import com.allavio.bone.index.tools.view.ToolsItemView;
import com.allavio.mall.common.android.BaseBean;
import com.allavio.mall.common.util.target.EpetTargetBean;

public class IndexToolsAdapter extends BaseMultiItemQuickAdapter<BaseBean, BaseViewHolder> {

    public IndexToolsAdapter(){
        addItemType(0, R.layout.index_tools_item_0_layout);
        addItemType(1, R.layout.index_tools_item_1_layout);
        addItemType(2, R.layout.index_tools_item_title_layout);
        // Registering this id lets a child-click listener on the adapter receive taps on the
        // add-device view in title rows.
        addChildClickViewIds(R.id.index_tools_add_device);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, BaseBean baseBean) {
        // An item of any other type gets no binding and keeps whatever its recycled view last
        // showed.
        switch (baseBean.getItemType()){
            case 0:
                handlerItem0(baseViewHolder, baseBean);
                break;
            case 1:
                handlerItem1(baseViewHolder, baseBean);
                break;
            case 2:
                handlerItemTitle(baseViewHolder, baseBean);
                break;
        }
    }

    private void handlerItem0(BaseViewHolder holder, BaseBean baseBean){
        IndexToolsBean indexToolsBean = (IndexToolsBean) baseBean;
        ToolsItemView itemView = holder.getView(R.id.index_tools_item_view_);
        itemView.bindData(indexToolsBean);
    }

    private void handlerItem1(BaseViewHolder holder, BaseBean baseBean){
        IndexToolsBean indexToolsBean = (IndexToolsBean) baseBean;
        // Both tool layouts use the same view id, but layout 1 must hold a ToolsItemGrayView,
        // because getView returns it as that class.
        ToolsItemGrayView itemView = holder.getView(R.id.index_tools_item_view_);
        itemView.bindData(indexToolsBean);
    }

    private void handlerItemTitle(BaseViewHolder holder, BaseBean baseBean){
        IndexToolsTitleBean titleBean = (IndexToolsTitleBean) baseBean;
        EpetTargetBean target = titleBean.getTarget();
        holder.setText(R.id.index_tools_title, titleBean.getCateName());
        // Exactly one of the two views is visible: the add-device button when the title has a
        // target, and the spacer margin when it has none.
        holder.setGone(R.id.index_tools_add_device, target == null);
        holder.setGone(R.id.index_tools_margin, target != null);
    }
}
