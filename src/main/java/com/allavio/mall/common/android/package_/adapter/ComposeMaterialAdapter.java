/*
 * Shows the material icons of one compose row. Only item type 0 is registered, and convert just
 * sets each ComposeMaterialBean's icon. ComposeAdapter creates one of these per row bind and fills
 * it with replaceData.
 */
package com.allavio.mall.common.android.package_.adapter;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.package_.bean.compose.ComposeMaterialBean;
import com.allavio.mall.common.widget.EpetImageView;

public class ComposeMaterialAdapter extends BaseMultiItemQuickAdapter<ComposeMaterialBean, BaseViewHolder> {

    public ComposeMaterialAdapter(){
        addItemType(0, R.layout.common_item_compose_material_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ComposeMaterialBean item) {
        EpetImageView iconImage = helper.getView(R.id.common_compose_material_item_icon);
        iconImage.setImageBean(item.getIcon());
    }
}
