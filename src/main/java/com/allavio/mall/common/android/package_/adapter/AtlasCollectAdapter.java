/*
 * Binds each atlas collection entry to its row: an icon shown without cover scaling, the name, a
 * badge shown only when the entry has a red dot, and a mixed-text content line that is hidden when
 * the entry reports null content.
 */
package com.allavio.mall.common.android.package_.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.allavio.mall.common.R;
import com.allavio.mall.common.android.package_.bean.altas.AtlasCollectBean;
import com.allavio.mall.common.widget.EpetImageView;
import com.allavio.mall.common.widget.EpetTextView;
import com.allavio.mall.common.widget.mixtxt.MixTextView;

/**
 * 图鉴收集的列表适配器
 */
public class AtlasCollectAdapter extends BaseQuickAdapter<AtlasCollectBean, BaseViewHolder> {
    /**
     * Every row uses this one layout, and no other view types are registered.
     */
    public AtlasCollectAdapter() {
        super(R.layout.common_prop_atlas_collect_item_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, AtlasCollectBean item) {
        final EpetImageView icon = helper.getView(R.id.common_prop_atlas_collect_item_icon);
        final MixTextView content = helper.getView(R.id.common_prop_atlas_collect_item_content);
        final EpetTextView title = helper.getView(R.id.common_prop_atlas_collect_item_name);
        final View badge = helper.getView(R.id.common_prop_atlas_collect_item_badge);

        icon.setCoverScale(false);
        icon.setImageBean(item.getPropIcon());

        title.setText(item.getPropName());

        badge.setVisibility(item.isRedDot() ? View.VISIBLE : View.GONE);
        // The text is cleared as well as hidden, so a recycled row never keeps content from an
        // earlier entry.
        if(item.isNullContent()){
            content.setText("");
            content.setVisibility(View.GONE);
        }else {
            content.setVisibility(View.VISIBLE);
            content.setText(item.getPropContent());
        }
    }
}
